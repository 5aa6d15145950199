package com.norvatro.smartcampus.bean.request;

//获取未读消息条数
public class UnreadMsgAmountReqBean extends ReqBean<UnreadMsgAmountReqBean.DataBean> {

	public static class DataBean {
		private String userId;	// 父母或老师账号ID
		private int newsType;	// 消息类型(0-未读 1-已读 2作业未读类型)
		private String classId;	// 班级ID(当类型为2时 待提交作业与批改作业传对应classId 如果未选择班级则传空字符) 

		public String getUserId() {
			return userId;
		}
		public int getNewsType() {
			return newsType;
		}
		public String getClassId() {
			return classId;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}
		public void setNewsType(int newsType) {
			this.newsType = newsType;
		}
		public void setClassId(String classId) {
			this.classId = classId;
		}
	}  
}
