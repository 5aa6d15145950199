/*
 * Carries two int values, a news type and an unread count, each 0 until set. The class neither
 * checks nor derives either of them.
 */
package com.norvatro.smartcampus.bean.response;

public class MsgStateResult {
    private int newsType;
    private int unreadNumber;

    public int getNewsType() {
        return newsType;
    }

    public int getUnreadNumber() {
        return unreadNumber;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }
}
