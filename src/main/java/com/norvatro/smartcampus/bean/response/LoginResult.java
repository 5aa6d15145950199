/*
 * Groups a token, an int user type, one parent record, one student record and a list of student
 * entries, each nested type being a plain set of private fields with one getter and one setter per
 * field. No constructor is declared anywhere, so a new instance has every reference field null,
 * every int 0 and the boolean false until the setters run. Setters store exactly what they
 * receive, null included, and getters return that same reference. Nothing here checks that the
 * parts agree, picks which part to use, or overrides equals, hashCode or toString, so two
 * instances with equal contents are still unequal.
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * The parent, student and studentList fields are independent of one another, and any of them may
 * be null in the same instance, so readers must check each one before use.
 */
public class LoginResult implements Serializable {
    /**
     * Stays null unless setParent is called with a value, because the class never creates a
     * ParentBean itself.
     */
    private ParentBean parent;
    private StudentBean student;
    /**
     * The list is kept as the very object passed to setStudentList. A change made to that list, or
     * to the one returned by getStudentList, is seen by every holder of this result. Null is kept
     * as null and is not replaced by an empty list.
     */
    private List<StudentListBean> studentList;
    /**
     * Kept as a plain String with no trimming or format check, and an unset token reads as null.
     */
    private String token;
    /**
     * Because this is an int, a missing value reads as 0 and cannot be told apart from an explicit
     * 0. The class attaches no meaning to any value.
     */
    private int userType;

    public ParentBean getParent() {
        return parent;
    }

    public StudentBean getStudent() {
        return student;
    }

    public List<StudentListBean> getStudentList() {
        return studentList;
    }

    public String getToken() {
        return token;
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

    public void setStudentList(List<StudentListBean> studentList) {
        this.studentList = studentList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Parent part of the result, holding seven String fields that are each null until set. It is
     * static, so it can be built without an enclosing LoginResult. It is a different type from
     * PersonalInfoResult.ParentBean despite the same simple name, so the two are not assignable to
     * each other.
     */
    public static class ParentBean {
        /**
         * jimpassword and jimusername are separate fields here. Setting one neither sets nor
         * checks the other. The same pair of names also appears on StudentBean and
         * SampleStudentResult.
         */
        private String jimpassword;
        private String jimusername;
        private String parentAccount;
        private String parentAvatar;
        private String parentId;
        private String parentName;
        private String parentPhone;

        public String getJimpassword() {
            return jimpassword;
        }

        public String getJimusername() {
            return jimusername;
        }

        public String getParentAccount() {
            return parentAccount;
        }

        public String getParentAvatar() {
            return parentAvatar;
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

        public void setJimpassword(String jimpassword) {
            this.jimpassword = jimpassword;
        }

        public void setJimusername(String jimusername) {
            this.jimusername = jimusername;
        }

        public void setParentAccount(String parentAccount) {
            this.parentAccount = parentAccount;
        }

        public void setParentAvatar(String parentAvatar) {
            this.parentAvatar = parentAvatar;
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
    }

    /**
     * Student part of the result, with fifteen fields: fourteen Strings and the int studentType.
     * SampleStudentResult has the same names and types, but the two classes share no supertype, so
     * moving data between them means copying each field by hand.
     */
    public static class StudentBean {
        private String classId;
        private String className;
        private String gradeId;
        private String gradeName;
        private String jimpassword;
        private String jimusername;
        private String schoolId;
        private String schoolName;
        private String studentAccount;
        private String studentAvatar;
        /**
         * LoginResult.StudentListBean holds this kind of value under the name facialPicture, so
         * copying between the two classes needs that name mapped by hand.
         */
        private String studentFacialPicture;
        private String studentId;
        private String studentName;
        private String studentPhone;
        /**
         * This is an int here, while PersonalInfoResult.StudentBean keeps studentType as a String.
         * Comparing the two needs String.valueOf on this side, or Integer.parseInt on the other
         * side, which throws NumberFormatException on null or non-numeric text.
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

    /**
     * One entry of studentList. It has the student fields of StudentBean except jimusername and
     * jimpassword, uses facialPicture in place of studentFacialPicture, and adds isManager, the
     * two relationship fields and a selection flag.
     */
    public static class StudentListBean {
        private String classId;
        private String className;
        private String facialPicture;
        private String gradeId;
        private String gradeName;
        /**
         * An int rather than a boolean, so any value is accepted and an unset entry reads as 0.
         * The getter getIsManager gives a bean property named isManager.
         */
        private int isManager;
        /**
         * relationshipId and relationshipName are set separately, and nothing checks that one
         * matches the other.
         */
        private String relationshipId;
        private String relationshipName;
        private String schoolId;
        private String schoolName;
        private String studentAccount;
        private String studentAvatar;
        private String studentId;
        private String studentName;
        private String studentPhone;
        private int studentType;
        /**
         * Starts false for every new entry. Its accessors are isSelected() and
         * setSelected(boolean), which JavaBeans naming reads as a property called selected, while
         * the field itself is named isSelected. Tools that go by accessors and tools that go by
         * field names therefore see different names.
         */
        private boolean isSelected;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getFacialPicture() {
            return facialPicture;
        }

        public String getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public int getIsManager() {
            return isManager;
        }

        public String getRelationshipId() {
            return relationshipId;
        }

        public String getRelationshipName() {
            return relationshipName;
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

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setFacialPicture(String facialPicture) {
            this.facialPicture = facialPicture;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setIsManager(int isManager) {
            this.isManager = isManager;
        }

        public void setRelationshipId(String relationshipId) {
            this.relationshipId = relationshipId;
        }

        public void setRelationshipName(String relationshipName) {
            this.relationshipName = relationshipName;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        /**
         * The parameter is named selected, so the field can be written without a this. prefix.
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
}
