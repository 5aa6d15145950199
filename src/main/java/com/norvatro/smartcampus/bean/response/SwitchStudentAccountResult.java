/*
 * Describes one student account that can be switched to: the student's ids, names, phone, pictures
 * and type, plus the school, grade and class, each as both an id and a name. isSelected is the
 * only boolean field, and accountFlag and studentType are int codes. All other fields are Strings
 * copied in and out without checks.
 */
package com.norvatro.smartcampus.bean.response;

public class SwitchStudentAccountResult {

    /**
     * An int code whose values are given no meaning in this class. It is 0 until set.
     */
    private int accountFlag;
    private String classId;
    private String className;
    private String gradeId;
    private String gradeName;
    /**
     * The accessors drop the "is" prefix only on the setter: isSelected() reads this field and
     * setSelected(boolean) writes it. Renaming it means changing the field and both methods
     * together.
     */
    private boolean isSelected;
    private String schoolId;
    private String schoolName;
    private String studentAccount;
    private String studentAvatar;
    private String studentFacialPicture;
    private String studentId;
    private String studentName;
    private String studentPhone;
    /**
     * An int here, matching StudentResult but not SignResult.StudentInfo, where studentType is a
     * String.
     */
    private int studentType;

    public int getAccountFlag() {
        return accountFlag;
    }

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

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccountFlag(int accountFlag) {
        this.accountFlag = accountFlag;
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

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * The parameter is named selected, so the assignment reaches the field isSelected without a
     * this. prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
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
