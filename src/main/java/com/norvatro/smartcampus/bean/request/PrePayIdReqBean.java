package com.norvatro.smartcampus.bean.request;

//我的钱包预流水统一下单
public class PrePayIdReqBean extends ReqBean<PrePayIdReqBean.DataBean> {

    public static class DataBean{
        private String userId; //用户id
        private String rechargeAmount;//充值金额 单位元
        private String relativeId;//关联id 	 通话和短信关联身份id
        private int rechargeType;//充值方式 1 微信

        public String getUserId() {
            return userId;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public String getRelativeId() {
            return relativeId;
        }

        public int getRechargeType() {
            return rechargeType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public void setRelativeId(String relativeId) {
            this.relativeId = relativeId;
        }

        public void setRechargeType(int rechargeType) {
            this.rechargeType = rechargeType;
        }
    }
}
