package com.norvatro.smartcampus.bean.request;

//获取群聊成员
public class GroupMemberReqBean extends ReqBean<GroupMemberReqBean.DataBean> {

	public static class DataBean {
		private long gid;//环信群Id
		private String userId;//学生id


		public long getGid() {
			return gid;
		}

		public String getUserId() {
			return userId;
		}

		public void setGid(long gid) {
			this.gid = gid;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
	}
}
