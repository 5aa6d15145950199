package com.norvatro.smartcampus.bean.request;

/**
 * 系统通知
 */
public class SystemNoticeReqBean extends ReqBean<SystemNoticeReqBean.DataBean>{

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
