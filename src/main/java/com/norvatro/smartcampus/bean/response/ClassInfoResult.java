package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 班级圈：班级信息、任课老师与班委
 */
public class ClassInfoResult {
    private CommonInfoBean commonInfo;
    private List<SubjectTeacherListBean> subjectTeacherList;
    private List<ClassCommitteeListBean> classCommitteeList;

    public CommonInfoBean getCommonInfo() {
        return commonInfo;
    }

    public List<SubjectTeacherListBean> getSubjectTeacherList() {
        return subjectTeacherList;
    }

    public List<ClassCommitteeListBean> getClassCommitteeList() {
        return classCommitteeList;
    }

    public static class CommonInfoBean {
        private String className;
        private int studentTotal;
        private int teacherTotal;
        private String classSendWord;
        private String classLeaderName;

        public String getClassName() {
            return className;
        }

        public int getStudentTotal() {
            return studentTotal;
        }

        public int getTeacherTotal() {
            return teacherTotal;
        }

        public String getClassSendWord() {
            return classSendWord;
        }

        public String getClassLeaderName() {
            return classLeaderName;
        }
    }

    public static class SubjectTeacherListBean implements Serializable {
        private long teacherId;
        private String teacherName;
        private String subjectName;

        public long getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }

    public static class ClassCommitteeListBean {
        private String classCommitteeName;
        private String positionName;

        public String getClassCommitteeName() {
            return classCommitteeName;
        }

        public String getPositionName() {
            return positionName;
        }
    }
}
