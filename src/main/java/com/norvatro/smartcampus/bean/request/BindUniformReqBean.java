package com.norvatro.smartcampus.bean.request;

/**
 * 绑定校服
 */
public class BindUniformReqBean extends ReqBean<BindUniformReqBean.DataBean> {
    public static class DataBean {
        private String id;
        private String studentId;

        public String getId() {
            return id;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }
    }
}
