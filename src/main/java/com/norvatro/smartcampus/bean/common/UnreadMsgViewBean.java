package com.norvatro.smartcampus.bean.common;

import android.widget.TextView;

/**
 * 未读消息对象
 */
public class UnreadMsgViewBean {

	/** 首页未读消息数 */
	private TextView indexUnreadView;
	/** 消息中心未读消息数 */
	private TextView msgCenterUnreadView;
	/** 学校公告未读消息数 */
	private TextView schoolNoticeUnreadView;
	/** 教师公告未读消息数 */
	private TextView teacherNoticeUnreadView;	
	/** 系统消息未读消息数 */
	private TextView systemMsgUnreadView;
	/** 聊天未读消息数 */
	private TextView chatUnreadView;
	/** 作业未读消息数 */
	private TextView homeworkUnreadAmountView;
	
	public TextView getIndexUnreadView() {
		return indexUnreadView;
	}
	public TextView getMsgCenterUnreadView() {
		return msgCenterUnreadView;
	}
	public TextView getSchoolNoticeUnreadView() {
		return schoolNoticeUnreadView;
	}
	public TextView getTeacherNoticeUnreadView() {
		return teacherNoticeUnreadView;
	}
	public TextView getSystemMsgUnreadView() {
		return systemMsgUnreadView;
	}
	public TextView getChatUnreadView() {
		return chatUnreadView;
	}
	public TextView getHomeworkUnreadAmountView() {
		return homeworkUnreadAmountView;
	}
	public void setIndexUnreadView(TextView indexUnreadView) {
		this.indexUnreadView = indexUnreadView;
	}
	public void setMsgCenterUnreadView(TextView msgCenterUnreadView) {
		this.msgCenterUnreadView = msgCenterUnreadView;
	}
	public void setSchoolNoticeUnreadView(TextView schoolNoticeUnreadView) {
		this.schoolNoticeUnreadView = schoolNoticeUnreadView;
	}
	public void setTeacherNoticeUnreadView(TextView teacherNoticeUnreadView) {
		this.teacherNoticeUnreadView = teacherNoticeUnreadView;
	}
	public void setSystemMsgUnreadView(TextView systemMsgUnreadView) {
		this.systemMsgUnreadView = systemMsgUnreadView;
	}
	public void setChatUnreadView(TextView chatUnreadView) {
		this.chatUnreadView = chatUnreadView;
	}
	public void setHomeworkUnreadAmountView(TextView homeworkUnreadAmountView) {
		this.homeworkUnreadAmountView = homeworkUnreadAmountView;
	}
}
