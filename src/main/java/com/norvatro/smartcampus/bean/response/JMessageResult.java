/*
 * Holds one message record as mutable fields: the strings id, newsId and createTime, and the ints
 * loginOut and type. This class does not interpret or check the int values, and they read 0 until
 * set.
 */
package com.norvatro.smartcampus.bean.response;

public class JMessageResult {

    private String createTime;
    private String id;
    private int loginOut;
    private String newsId;
    private int type;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getLoginOut() {
        return loginOut;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginOut(int loginOut) {
        this.loginOut = loginOut;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
