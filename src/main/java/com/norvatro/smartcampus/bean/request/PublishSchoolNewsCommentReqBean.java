package com.norvatro.smartcampus.bean.request;

//发表校园动态评论
public class PublishSchoolNewsCommentReqBean extends ReqBean<PublishSchoolNewsCommentReqBean.DataBean> {

	public static class DataBean {
		private String dynamicId; //动态id
		private String userId; //账号id
		private String content;		// 评论内容

		public String getContent() {return content;}
		public String getDynamicId() {return dynamicId;}
		public String getUserId() {return userId;}
		public void setContent(String content) {this.content = content;}
		public void setDynamicId(String dynamicId) {this.dynamicId = dynamicId;}
		public void setUserId(String userId) {this.userId = userId;}
	}
}
