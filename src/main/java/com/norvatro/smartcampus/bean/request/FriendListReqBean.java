package com.norvatro.smartcampus.bean.request;

//好友列表(我的好友)
public class FriendListReqBean extends ReqBean<FriendListReqBean.DataBean> {

	public static class DataBean {
		private String ownUserName;

		public String getOwnUserName() {
			return ownUserName;
		}

		public void setOwnUserName(String ownUserName) {
			this.ownUserName = ownUserName;
		}
	}
}
