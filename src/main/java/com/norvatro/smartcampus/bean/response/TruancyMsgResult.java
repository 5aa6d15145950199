/*
 * One message from a teacher; createTime stays a string as sent and is not parsed here.
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 逃课消息；newsType 0未读 1已读
 */
public class TruancyMsgResult {
    private String teacherName;
    private String teacherPic;
    private String createTime;
    private String content;
    private int newsType;

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public int getNewsType() {
        return newsType;
    }

    /**
     * Changes the read state locally, e.g. setNewsType(1) marks the message read without a new
     * request.
     */
    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }
}
