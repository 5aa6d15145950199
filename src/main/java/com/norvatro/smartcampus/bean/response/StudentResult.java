/*
 * Holds one student's profile: account, the school, grade and class ids, name, sex, type, and two
 * picture strings (head image and facial picture). Each setter overwrites its field, and each
 * getter returns the field unchanged.
 */
package com.norvatro.smartcampus.bean.response;

public class StudentResult {

    private String account;
    private String classId;
    private String facialPicture;
    private String gradeId;
    /**
     * headImage and facialPicture are separate fields; setting one does not change the other.
     */
    private String headImage;
    private String id;
    private String schoolId;
    private String studentName;
    /**
     * Sex is a String while studentType is an int. Neither is checked against any set of values
     * here.
     */
    private String studentSex;
    /**
     * Defaults to 0 until set, so an unset type cannot be told apart from a type whose code is 0.
     */
    private int studentType;

    public String getAccount() {
        return account;
    }

    public String getClassId() {
        return classId;
    }

    public String getFacialPicture() {
        return facialPicture;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getId() {
        return id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentSex() {
        return studentSex;
    }

    public int getStudentType() {
        return studentType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setFacialPicture(String facialPicture) {
        this.facialPicture = facialPicture;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentSex(String studentSex) {
        this.studentSex = studentSex;
    }

    public void setStudentType(int studentType) {
        this.studentType = studentType;
    }
}
