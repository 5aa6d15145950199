/*
 * Holds the details of one teacher notice: text, a list of picture strings, optional audio with
 * its duration, the publisher's name and avatar, import time, read-confirmation flags, an unread
 * amount, and a nested FavorBean with the favor count, flag and people. Setters store the given
 * references, lists included, and getters hand them back as they are.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class TeacherNoticeDetailResult {

    /**
     * confirmReadFlag and needConfirmFlag are separate int codes. Nothing here relates one to the
     * other, and both default to 0.
     */
    private int confirmReadFlag;
    private String content;
    /**
     * getFavor() returns null until this is set, so a chained read such as
     * getFavor().getFavorAmount() throws NullPointerException in that case.
     */
    private FavorBean favor;
    private String id;
    private long importTime;
    private int needConfirmFlag;
    private String noticeAudio;
    /**
     * A String, not a number, so any arithmetic on the duration needs parsing first.
     */
    private String noticeAudioDuration;
    /**
     * Null until set. getPic() returns this same list, so edits made through it change this
     * object.
     */
    private List<String> pic;
    private String publisherAvatar;
    private String publisherName;
    private int unreadAmount;

    public int getConfirmReadFlag() {
        return confirmReadFlag;
    }

    public String getContent() {
        return content;
    }

    public FavorBean getFavor() {
        return favor;
    }

    public String getId() {
        return id;
    }

    public long getImportTime() {
        return importTime;
    }

    public int getNeedConfirmFlag() {
        return needConfirmFlag;
    }

    public String getNoticeAudio() {
        return noticeAudio;
    }

    public String getNoticeAudioDuration() {
        return noticeAudioDuration;
    }

    public List<String> getPic() {
        return pic;
    }

    public String getPublisherAvatar() {
        return publisherAvatar;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public int getUnreadAmount() {
        return unreadAmount;
    }

    public void setConfirmReadFlag(int confirmReadFlag) {
        this.confirmReadFlag = confirmReadFlag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFavor(FavorBean favor) {
        this.favor = favor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportTime(long importTime) {
        this.importTime = importTime;
    }

    public void setNeedConfirmFlag(int needConfirmFlag) {
        this.needConfirmFlag = needConfirmFlag;
    }

    public void setNoticeAudio(String noticeAudio) {
        this.noticeAudio = noticeAudio;
    }

    public void setNoticeAudioDuration(String noticeAudioDuration) {
        this.noticeAudioDuration = noticeAudioDuration;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setPublisherAvatar(String publisherAvatar) {
        this.publisherAvatar = publisherAvatar;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setUnreadAmount(int unreadAmount) {
        this.unreadAmount = unreadAmount;
    }

    /**
     * A separate class from TeacherNoticeResult.ListBean.FavorBean even though the fields match,
     * so values of one cannot be assigned to the other without copying field by field.
     */
    public static class FavorBean {

        /**
         * The favor amount is a String here, unlike the int favorTotal in
         * SchoolDynamicDetailResult.
         */
        private String favorAmount;
        private int favorFlag;
        private List<String> favorPeople;

        public String getFavorAmount() {
            return favorAmount;
        }

        public int getFavorFlag() {
            return favorFlag;
        }

        public List<String> getFavorPeople() {
            return favorPeople;
        }

        public void setFavorAmount(String favorAmount) {
            this.favorAmount = favorAmount;
        }

        public void setFavorFlag(int favorFlag) {
            this.favorFlag = favorFlag;
        }

        public void setFavorPeople(List<String> favorPeople) {
            this.favorPeople = favorPeople;
        }
    }
}
