package com.norvatro.smartcampus.bean.request;

//收藏校园动态
public class FavorSchoolNewsReqBean extends ReqBean<FavorSchoolNewsReqBean.DataBean> {

	public static class DataBean {
		private String dynamicId;	// 动态ID
		private String userId;	// 账号ID
		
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
