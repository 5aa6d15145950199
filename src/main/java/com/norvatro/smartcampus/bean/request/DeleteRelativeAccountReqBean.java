package com.norvatro.smartcampus.bean.request;

/**
 * 删除亲情账号
 * ReqBean
 */
public class DeleteRelativeAccountReqBean extends ReqBean<DeleteRelativeAccountReqBean.DataBean> {

    public static class DataBean {
        private String managerName;
        private String studentId;
        private String userId;

        public String getManagerName() {
            return managerName;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getUserId() {
            return userId;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
