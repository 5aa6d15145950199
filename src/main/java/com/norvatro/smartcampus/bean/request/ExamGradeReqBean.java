package com.norvatro.smartcampus.bean.request;

/**
 * 成绩列表
 */
public class ExamGradeReqBean extends ReqBean<ExamGradeReqBean.DataBean> {

    public static class DataBean {
        private String classId;
        private int offset;
        private int limit;

        public String getClassId() {
            return classId;
        }

        public int getOffset() {
            return offset;
        }

        public int getLimit() {
            return limit;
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
