/*
 * Holds the full record of one homework notice: its text, deadline, audio, pictures, publisher,
 * counters, a favor block and the list of submissions made against it. FavorBean and
 * SubmitHomeworkBean are nested value types reached through getFavor and getSubmitHomework. All
 * three classes are mutable getter and setter holders with no validation, so every list or nested
 * object may be null until it is set. The fields are declared in two groups with accessors between
 * them, which has no effect on behaviour.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class HomeworkDetailResult {

    /**
     * The names of people who have submitted are kept as a separate list of strings. Nothing here
     * keeps it in step with submitHomework or submitAmount.
     */
    private List<String> alreadySubmitPeopleName;
    /**
     * confirmSubmitFlag and needSubmitFlag are raw ints whose values are not checked here; both
     * read 0 until set.
     */
    private int confirmSubmitFlag;
    private String content;
    private String deadLine;
    private FavorBean favor;
    private String homeworkAudio;
    /**
     * The audio duration is text, not a number, so any arithmetic on it needs parsing elsewhere.
     */
    private String homeworkAudioDuration;
    private String id;
    /**
     * importTime is a long, so values above 2,147,483,647, the int maximum, fit without overflow;
     * it reads 0 until set.
     */
    private long importTime;
    private int needSubmitFlag;

    public void setConfirmSubmitFlag(int confirmSubmitFlag) {
        this.confirmSubmitFlag = confirmSubmitFlag;
    }

    public int getConfirmSubmitFlag() {
        return confirmSubmitFlag;
    }

    public String getHomeworkAudio() {
        return homeworkAudio;
    }

    public String getHomeworkAudioDuration() {
        return homeworkAudioDuration;
    }

    public void setHomeworkAudio(String homeworkAudio) {
        this.homeworkAudio = homeworkAudio;
    }

    public void setHomeworkAudioDuration(String homeworkAudioDuration) {
        this.homeworkAudioDuration = homeworkAudioDuration;
    }

    private List<String> pic;
    private String publisherAvatar;
    private String publisherName;
    /**
     * sendPeopleAmount and submitAmount are strings, while unreadAmount is an int. Comparing them,
     * for example "12" against an unreadAmount of 3, needs a parse step outside this class.
     */
    private String sendPeopleAmount;
    private String submitAmount;
    private List<SubmitHomeworkBean> submitHomework;
    private String title;
    private int unreadAmount;

    public int getUnreadAmount() {
        return unreadAmount;
    }

    public void setUnreadAmount(int unreadAmount) {
        this.unreadAmount = unreadAmount;
    }

    public List<String> getAlreadySubmitPeopleName() {
        return alreadySubmitPeopleName;
    }

    public void setAlreadySubmitPeopleName(List<String> alreadySubmitPeopleName) {
        this.alreadySubmitPeopleName = alreadySubmitPeopleName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public FavorBean getFavor() {
        return favor;
    }

    public void setFavor(FavorBean favor) {
        this.favor = favor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getImportTime() {
        return importTime;
    }

    public void setImportTime(long importTime) {
        this.importTime = importTime;
    }

    public int getNeedSubmitFlag() {
        return needSubmitFlag;
    }

    public void setNeedSubmitFlag(int needSubmitFlag) {
        this.needSubmitFlag = needSubmitFlag;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public String getPublisherAvatar() {
        return publisherAvatar;
    }

    public void setPublisherAvatar(String publisherAvatar) {
        this.publisherAvatar = publisherAvatar;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getSendPeopleAmount() {
        return sendPeopleAmount;
    }

    public void setSendPeopleAmount(String sendPeopleAmount) {
        this.sendPeopleAmount = sendPeopleAmount;
    }

    public String getSubmitAmount() {
        return submitAmount;
    }

    public void setSubmitAmount(String submitAmount) {
        this.submitAmount = submitAmount;
    }

    public List<SubmitHomeworkBean> getSubmitHomework() {
        return submitHomework;
    }

    public void setSubmitHomework(List<SubmitHomeworkBean> submitHomework) {
        this.submitHomework = submitHomework;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * FavorBean is a separate type from HomeworkResult.ListBean.FavorBean even though their fields
     * match, so a favor object from the list result cannot be assigned here without copying its
     * fields.
     */
    public static class FavorBean {

        /**
         * favorAmount is text and favorPeople is its own list, so nothing ensures the count
         * matches the list size; for example, "5" with a two-name list is representable.
         */
        private String favorAmount;
        private int favorFlag;
        private List<String> favorPeople;

        public String getFavorAmount() {
            return favorAmount;
        }

        public void setFavorAmount(String favorAmount) {
            this.favorAmount = favorAmount;
        }

        public int getFavorFlag() {
            return favorFlag;
        }

        public void setFavorFlag(int favorFlag) {
            this.favorFlag = favorFlag;
        }

        public List<String> getFavorPeople() {
            return favorPeople;
        }

        public void setFavorPeople(List<String> favorPeople) {
            this.favorPeople = favorPeople;
        }
    }

    /**
     * One submission entry. Its id is an int, while the outer record's id and this entry's
     * homeworkNoticeId are strings, so relating a submission to the outer getId() is a String
     * comparison that needs equals, not ==.
     */
    public static class SubmitHomeworkBean{

        private String content;
        private String homeworkAudio;
        private String homeworkAudioDuration;
        private List<String> homeworkImage;
        private String homeworkNoticeId;
        private int id;
        private long importTime;
        /**
         * openFlag is a raw int with no range check; it reads 0 until set.
         */
        private int openFlag;
        private String submitUserAvatar;
        private String submitUserName;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHomeworkAudio() {
            return homeworkAudio;
        }

        public void setHomeworkAudio(String homeworkAudio) {
            this.homeworkAudio = homeworkAudio;
        }

        public String getHomeworkAudioDuration() {
            return homeworkAudioDuration;
        }

        public void setHomeworkAudioDuration(String homeworkAudioDuration) {
            this.homeworkAudioDuration = homeworkAudioDuration;
        }

        public List<String> getHomeworkImage() {
            return homeworkImage;
        }

        public void setHomeworkImage(List<String> homeworkImage) {
            this.homeworkImage = homeworkImage;
        }

        public String getHomeworkNoticeId() {
            return homeworkNoticeId;
        }

        public void setHomeworkNoticeId(String homeworkNoticeId) {
            this.homeworkNoticeId = homeworkNoticeId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getImportTime() {
            return importTime;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public int getOpenFlag() {
            return openFlag;
        }

        public void setOpenFlag(int openFlag) {
            this.openFlag = openFlag;
        }

        public String getSubmitUserAvatar() {
            return submitUserAvatar;
        }

        public void setSubmitUserAvatar(String submitUserAvatar) {
            this.submitUserAvatar = submitUserAvatar;
        }

        public String getSubmitUserName() {
            return submitUserName;
        }

        public void setSubmitUserName(String submitUserName) {
            this.submitUserName = submitUserName;
        }
    }
}
