/*
 * Holds one student's details as fifteen flat fields, fourteen Strings and the int studentType,
 * each with a getter and setter. The names and types match LoginResult.StudentBean one for one.
 * The classes share no supertype and no conversion method, so moving data between them means
 * calling each setter with the matching getter. No constructor is declared, so unset Strings are
 * null and studentType is 0.
 */
package com.norvatro.smartcampus.bean.response;

public class SampleStudentResult {
    private String classId;
    private String className;
    private String gradeId;
    private String gradeName;
    /**
     * jimpassword and jimusername are independent fields: setting one neither sets nor checks the
     * other.
     */
    private String jimpassword;
    private String jimusername;
    private String schoolId;
    private String schoolName;
    private String studentAccount;
    private String studentAvatar;
    /**
     * LoginResult.StudentListBean names this kind of value facialPicture, so copying from a list
     * entry needs the name mapped by hand.
     */
    private String studentFacialPicture;
    private String studentId;
    private String studentName;
    private String studentPhone;
    /**
     * An int, as in LoginResult.StudentBean, but a String in PersonalInfoResult.StudentBean. An
     * unset value reads as 0, which cannot be told apart from an explicit 0.
     */
    private int studentType;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getJimpassword() {
        return jimpassword;
    }

    public String getJimusername() {
        return jimusername;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudentAccount() {
        return studentAccount;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public String getStudentFacialPicture() {
        return studentFacialPicture;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentPhone() {
        return studentPhone;
    }

    public int getStudentType() {
        return studentType;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setJimpassword(String jimpassword) {
        this.jimpassword = jimpassword;
    }

    public void setJimusername(String jimusername) {
        this.jimusername = jimusername;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStudentAccount(String studentAccount) {
        this.studentAccount = studentAccount;
    }

    public void setStudentAvatar(String studentAvatar) {
        this.studentAvatar = studentAvatar;
    }

    public void setStudentFacialPicture(String studentFacialPicture) {
        this.studentFacialPicture = studentFacialPicture;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentPhone(String studentPhone) {
        this.studentPhone = studentPhone;
    }

    public void setStudentType(int studentType) {
        this.studentType = studentType;
    }
}
