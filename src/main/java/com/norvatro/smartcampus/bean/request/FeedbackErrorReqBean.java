package com.norvatro.smartcampus.bean.request;

//我的错误反馈
public class FeedbackErrorReqBean extends ReqBean<FeedbackErrorReqBean.DataBean> {

	public static class DataBean {
		private String interfaceType;	// 接口类型
		private int errorCode;	// 错误码
		private String errorTime;	// 发生时间
		private String content;	// 错误内容

		public String getInterfaceType() {return interfaceType;}
		public int getErrorCode() {return errorCode;}
		public String getErrorTime() {return errorTime;}
		public String getContent() {return content;}
		public void setInterfaceType(String interfaceType) {this.interfaceType = interfaceType;}
		public void setErrorCode(int errorCode) {this.errorCode = errorCode;}
		public void setErrorTime(String errorTime) {this.errorTime = errorTime;}
		public void setContent(String content) {this.content = content;}
	}
}
