package com.norvatro.smartcampus.bean.request;

/**
 * 亲情账号之班级内部单个信息
 */
public class ClassInnerInfoReqBean extends ReqBean<ClassInnerInfoReqBean.DataBean> {

    public static class DataBean{
        private String classId;
        private String studentId;
        private int offset;
        private int limit;

        public String getClassId() {
            return classId;
        }

        public String getStudentId() {
            return studentId;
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
