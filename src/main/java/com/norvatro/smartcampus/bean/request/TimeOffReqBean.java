package com.norvatro.smartcampus.bean.request;

/**
 * 销假记录
 */
public class TimeOffReqBean extends ReqBean<TimeOffReqBean.DataBean> {

    public static class DataBean{
        private String studentId;
        private int limit;
        private int offset;

        public String getStudentId() {
            return studentId;
        }

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
