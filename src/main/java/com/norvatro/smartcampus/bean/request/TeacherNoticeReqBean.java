package com.norvatro.smartcampus.bean.request;

/**
 * teacher notice---》向下
 */
public class TeacherNoticeReqBean extends ReqBean<TeacherNoticeReqBean.DataBean> {

    public static class DataBean {
        private String studentId;
        private String classId;
        private int offset;
        private int limit;

        public String getStudentId() {
            return studentId;
        }

        public String getClassId() {
            return classId;
        }

        public int getOffset() {
            return offset;
        }

        public int getLimit() {
            return limit;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
