/*
 * Holds the details of one system message: id, title, content, image, the import time and import
 * user, and an unread total.
 */
package com.norvatro.smartcampus.bean.response;

public class SystemMsgDetailResult {

    private String id;
    /**
     * A long that is 0 until set. Its unit is not fixed by this class.
     */
    private long importTime;
    private String importUser;
    private String sendContent;
    /**
     * Held as one String, so there is a single image per message. TeacherNoticeDetailResult, by
     * contrast, keeps a list of pictures.
     */
    private String sendImage;
    private String sendTitle;
    /**
     * A count carried alongside the single message. Nothing here derives it from the message or
     * updates it.
     */
    private int unreadTotal;

    public String getId() {
        return id;
    }

    public long getImportTime() {
        return importTime;
    }

    public String getImportUser() {
        return importUser;
    }

    public String getSendContent() {
        return sendContent;
    }

    public String getSendImage() {
        return sendImage;
    }

    public String getSendTitle() {
        return sendTitle;
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportTime(long importTime) {
        this.importTime = importTime;
    }

    public void setImportUser(String importUser) {
        this.importUser = importUser;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public void setSendImage(String sendImage) {
        this.sendImage = sendImage;
    }

    public void setSendTitle(String sendTitle) {
        this.sendTitle = sendTitle;
    }

    public void setUnreadTotal(int unreadTotal) {
        this.unreadTotal = unreadTotal;
    }
}
