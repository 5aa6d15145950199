package com.norvatro.smartcampus.bean.request;

/**
 * 签到记录
 */
public class SignReqBean extends ReqBean<SignReqBean.DataBean> {
    public static class DataBean{
        private String studentId;
        private int offset;
        private int limit;

        public String getStudentId() {
            return studentId;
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

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }

}
