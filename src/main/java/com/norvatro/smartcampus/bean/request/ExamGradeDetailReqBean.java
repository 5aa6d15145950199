package com.norvatro.smartcampus.bean.request;

/**
 * 成绩详情
 */
public class ExamGradeDetailReqBean extends ReqBean<ExamGradeDetailReqBean.DataBean> {

    public static class DataBean {
        private String examinationId;
        private String userId;

        public String getExaminationId() {
            return examinationId;
        }

        public String getUserId() {
            return userId;
        }

        public void setExaminationId(String examinationId) {
            this.examinationId = examinationId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
