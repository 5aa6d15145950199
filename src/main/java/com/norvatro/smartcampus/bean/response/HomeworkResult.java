/*
 * Holds a list of homework entries together with a separate totalCount; each entry is a ListBean
 * with its own nested FavorBean. Compared with HomeworkDetailResult, ListBean adds newsType and
 * publisherId. It leaves out the submission list, the submitted names, the amounts, unreadAmount
 * and confirmSubmitFlag.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class HomeworkResult {

    /**
     * The list reference is stored and returned as given, so a caller's later changes to it show
     * through getList; it is null until setList runs.
     */
    private List<ListBean> list;
    /**
     * totalCount is independent of list.size(): a list of 10 entries with a totalCount of 57 is
     * valid here, and nothing recomputes one from the other.
     */
    private int totalCount;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * ListBean fields default to null, 0 or false until set. The class holds no logic, so ids and
     * times are stored exactly as provided.
     */
    public static class ListBean {

        private String content;
        private String deadLine;
        private FavorBean favor;
        private String homeworkAudio;

        private String homeworkAudioDuration;
        private String id;
        /**
         * importTime is a long; this class does not order entries by it or by anything else.
         */
        private long importTime;
        private int needSubmitFlag;
        /**
         * newsType and needSubmitFlag are raw ints whose values this class neither names nor
         * range-checks.
         */
        private int newsType;
        private List<String> pic;
        private String publisherAvatar;
        private String publisherId;
        private String publisherName;
        private String title;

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

        public int getNewsType() {
            return newsType;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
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

        public String getPublisherId() {
            return publisherId;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public String getPublisherName() {
            return publisherName;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * This FavorBean is nested inside ListBean and is a distinct type from
         * HomeworkDetailResult.FavorBean despite having the same three fields, so moving favor
         * data between the two results means copying it field by field.
         */
        public static class FavorBean {

            /**
             * favorAmount is text and favorPeople is a separate list, so "5" alongside a two-name
             * list is representable; nothing keeps the two consistent.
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
    }
}
