package com.norvatro.smartcampus.bean.request;

//获取校园动态评论列表
public class SchoolNewsCommentReqBean extends ReqBean<SchoolNewsCommentReqBean.DataBean> {

	public static class DataBean {
		private String dynamicId;	// 动态ID
		private int offset;	// 校园动态评论当前条数
		private int limit;	// 每页条数

		public String getDynamicId() {
			return dynamicId;
		}
		public int getOffset() {
			return offset;
		}
		public int getLimit() {
			return limit;
		}
		public void setDynamicId(String dynamicId) {
			this.dynamicId = dynamicId;
		}
		public void setOffset(int offset) {
			this.offset = offset;
		}
		public void setLimit(int limit) {
			this.limit = limit;
		}  
	} 
}
