package com.norvatro.smartcampus.bean.request;

/**
 * 学校公告
 */
public class SchoolNoticeReqBean extends ReqBean<SchoolNoticeReqBean.DataBean> {

    public static class DataBean {
        private String studentId;
        private String schoolId;
        private int offset;
        private int limit;

        public String getStudentId() {
            return studentId;
        }

        public String getSchoolId() {
            return schoolId;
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

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
