package com.norvatro.smartcampus.bean.request;

//设置顶层权限
public class RelativeAccountTopAuthorityReqBean extends ReqBean<RelativeAccountTopAuthorityReqBean.DataBean> {

	public static class DataBean {
		private String studentId;//用户查看的实际账户id
		private String userId;	//设置权限的账户的用户id
		private String jurisdictionUserId; //要设置权限用户的用户id

		public String getStudentId() {return studentId;}
		public String getUserId() {return userId;}
		public String getJurisdictionUserId() {return jurisdictionUserId;}
		public void setStudentId(String studentId) {this.studentId = studentId;}
		public void setUserId(String userId) {this.userId = userId;}
		public void setJurisdictionUserId(String jurisdictionUserId) {this.jurisdictionUserId = jurisdictionUserId;}
	}
}
