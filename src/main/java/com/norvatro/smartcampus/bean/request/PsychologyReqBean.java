package com.norvatro.smartcampus.bean.request;

/**
 * 学校心里列表
 */
public class PsychologyReqBean extends ReqBean<PsychologyReqBean.DataBean> {

    public static class DataBean{
        private String schoolId;
        private int limit;
        private int offset;

        public String getSchoolId() {
            return schoolId;
        }

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
