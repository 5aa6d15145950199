/*
 * Holds a page of teacher notices as a list of ListBean entries and a separate total count. Each
 * entry carries a notice's text, pictures, optional audio and its duration, the publisher's id,
 * name and avatar, import time, an int news type, a confirm flag and its own nested FavorBean.
 * Entries share fields with TeacherNoticeDetailResult but are distinct types, so moving data
 * between them means copying fields.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class TeacherNoticeResult {

    private List<ListBean> list;
    /**
     * Set apart from list and not checked against list.size().
     */
    private int totalCount;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Compared with TeacherNoticeDetailResult, it adds publisherId and newsType but has no
     * confirmReadFlag or unreadAmount field.
     */
    public static class ListBean {

        private String content;
        /**
         * Null until set, so a reader going through getFavor() must check for null before reaching
         * the favor fields.
         */
        private FavorBean favor;
        private String id;
        private long importTime;
        private int needConfirmFlag;
        /**
         * An int code with no meaning assigned in this class. It is 0 when unset.
         */
        private int newsType;
        private String noticeAudio;
        /**
         * A String, so any numeric use of the duration needs parsing.
         */
        private String noticeAudioDuration;
        /**
         * The list reference is stored and returned without copying.
         */
        private List<String> pic;
        private String publisherAvatar;
        private String publisherId;
        private String publisherName;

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

        public int getNewsType() {
            return newsType;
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

        public String getPublisherId() {
            return publisherId;
        }

        public String getPublisherName() {
            return publisherName;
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

        public void setNewsType(int newsType) {
            this.newsType = newsType;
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

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

        /**
         * Nested inside ListBean, so its full name is TeacherNoticeResult.ListBean.FavorBean. It
         * is a different type from TeacherNoticeDetailResult.FavorBean despite having identical
         * fields.
         */
        public static class FavorBean {

            /**
             * favorAmount is a String while favorFlag is an int code. favorPeople is a list of
             * Strings that stays null until set.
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
}
