/*
 * Holds one notice record as ten fields, nine Strings plus the int newsType, with a getter and
 * setter for each and a toString for log output. The class implements Serializable, and every
 * field is a String or an int, so an instance can go through Java serialization as it is.
 * createtime is kept as text and is never parsed here.
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;

public class NoticeResult implements Serializable {
    private String classId;
    private String content;
    private String createtime;
    private String id;
    private String newsId;
    private int newsType;
    private String noticeType;
    private String noticepic;
    private String pic;
    private String title;

    public String getClassId() {
        return classId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getNoticepic() {
        return noticepic;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setNoticepic(String noticepic) {
        this.noticepic = noticepic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds the text by string concatenation. String fields are wrapped in single quotes, and a
     * null one prints as 'null'. newsType prints without quotes, and pic is not included. For
     * example, with id "7", newsType 2 and everything else null, the output begins
     * NoticeResult{classId='null', content='null', createtime='null', id='7', newsId='null',
     * newsType=2.
     */
    @Override
    public String toString() {
        return "NoticeResult{" +
                "classId='" + classId + '\'' +
                ", content='" + content + '\'' +
                ", createtime='" + createtime + '\'' +
                ", id='" + id + '\'' +
                ", newsId='" + newsId + '\'' +
                ", newsType=" + newsType +
                ", noticeType='" + noticeType + '\'' +
                ", noticepic='" + noticepic + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
