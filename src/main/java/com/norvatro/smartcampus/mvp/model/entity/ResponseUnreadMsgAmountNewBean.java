package com.norvatro.smartcampus.mvp.model.entity;

/**
 * Unread message amounts of the home page (unreadMsgAmountNew), one per kind of message.
 */
public class ResponseUnreadMsgAmountNewBean {
    private int teacherNoticeUnreadAmount;
    private int schoolNoticeUnreadAmount;
    private int homeworkUnreadAmount;
    private int systemMsgUnreadAmount;

    public int getTeacherNoticeUnreadAmount() {
        return teacherNoticeUnreadAmount;
    }

    public int getSchoolNoticeUnreadAmount() {
        return schoolNoticeUnreadAmount;
    }

    public int getHomeworkUnreadAmount() {
        return homeworkUnreadAmount;
    }

    public int getSystemMsgUnreadAmount() {
        return systemMsgUnreadAmount;
    }
}
