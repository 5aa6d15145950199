package com.norvatro.smartcampus.bean.request;

public class StudentDirectReqBean extends ReqBean<StudentDirectReqBean.DataBean> {

    public static class DataBean {
        private String schoolId;
        private int offset;
        private int limit;

        public String getSchoolId() {
            return schoolId;
        }

        public int getOffset() {
            return offset;
        }

        public int getLimit() {
            return limit;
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
