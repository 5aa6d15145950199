/*
 * Provides the text, images and time of one notice; every value comes back through its getter
 * unchanged.
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 学校通知详情；pic为逗号分隔的图片地址，unreadTotal为剩余未读数
 */
public class SchoolNoticeDetailResult {
    private String title;
    private String content;
    /**
     * Split on commas to get the single addresses, e.g. "a.jpg,b.jpg" gives two.
     */
    private String pic;
    private long importTime;
    private int unreadTotal;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public long getImportTime() {
        return importTime;
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }
}
