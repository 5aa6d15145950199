package com.norvatro.smartcampus.bean.request;

//获取校园动态详情
public class SchoolNewsDetailReqBean extends ReqBean<SchoolNewsDetailReqBean.DataBean> {

    public static class DataBean{
        private String dynamicId;
        private String userId;

        public String getDynamicId() {
            return dynamicId;
        }

        public String getUserId() {
            return userId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
    
}
