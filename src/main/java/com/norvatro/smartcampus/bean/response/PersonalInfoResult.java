/*
 * Holds a user type plus one parent record and one student record, each nested class being a plain
 * set of private fields with paired accessors. These nested classes differ from the same-named
 * ones in LoginResult. Here the fields are accountNumber and parentPic or studentPic, where
 * LoginResult uses parentAccount, parentAvatar or studentAvatar, so values read from one must be
 * copied into the other field by field. The outer class is not Serializable and performs no
 * checks: unset references stay null and unset ints stay 0.
 */
package com.norvatro.smartcampus.bean.response;

public class PersonalInfoResult {
    private ParentBean parent;
    private StudentBean student;
    /**
     * Same int type as LoginResult.userType, so the two can be compared with == without
     * conversion. An unset value reads as 0.
     */
    private int userType;

    public ParentBean getParent() {
        return parent;
    }

    public StudentBean getStudent() {
        return student;
    }

    public int getUserType() {
        return userType;
    }

    public void setParent(ParentBean parent) {
        this.parent = parent;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Five String fields plus the int jurisdiction. It lacks the jimusername and jimpassword pair
     * that LoginResult.ParentBean has.
     */
    public static class ParentBean {
        private String accountNumber;
        /**
         * No range is checked, and an unset value reads as 0. The class gives no meaning to any
         * number.
         */
        private int jurisdiction;
        private String parentId;
        private String parentName;
        private String parentPhone;
        private String parentPic;

        public String getAccountNumber() {
            return accountNumber;
        }

        public int getJurisdiction() {
            return jurisdiction;
        }

        public String getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public String getParentPhone() {
            return parentPhone;
        }

        public String getParentPic() {
            return parentPic;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setJurisdiction(int jurisdiction) {
            this.jurisdiction = jurisdiction;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setParentPhone(String parentPhone) {
            this.parentPhone = parentPhone;
        }

        public void setParentPic(String parentPic) {
            this.parentPic = parentPic;
        }
    }

    /**
     * Twelve String fields plus the int sex. Unlike LoginResult.StudentBean, it has sex and
     * accountNumber and lacks the jim pair and the facial picture.
     */
    public static class StudentBean {
        private String accountNumber;
        private String classId;
        private String className;
        private String gradeId;
        private String gradeName;
        private String schoolId;
        private String schoolName;
        /**
         * Stored as an int with no mapping of values to meanings. Compare
         * RechargeListResult.ListBean, which keeps studentSex as a String.
         */
        private int sex;
        private String studentId;
        private String studentName;
        private String studentPhone;
        private String studentPic;
        /**
         * A String here but an int in LoginResult.StudentBean and SampleStudentResult, so an unset
         * value is null rather than 0. Converting with Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String studentType;

        public String getAccountNumber() {
            return accountNumber;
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

        public int getSex() {
            return sex;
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

        public String getStudentPic() {
            return studentPic;
        }

        public String getStudentType() {
            return studentType;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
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

        public void setSex(int sex) {
            this.sex = sex;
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

        public void setStudentPic(String studentPic) {
            this.studentPic = studentPic;
        }

        public void setStudentType(String studentType) {
            this.studentType = studentType;
        }
    }
}
