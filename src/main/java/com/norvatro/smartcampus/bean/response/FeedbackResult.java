/*
 * Holds a page of feedback entries as a total count and a list of ListBean rows. totalCount is set
 * apart from the list and can differ from list.size(), and getList returns the stored list, which
 * is null until set.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class FeedbackResult {

    private int totalCount;
    private List<ListBean> list;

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

    public static class ListBean {

        private String id;
        /**
         * Kept as a long exactly as set.
         */
        private long importTime;
        /**
         * Kept as one String, unlike the List<String> of pictures in FeedbackDetailResult; the
         * bean does not split or parse it.
         */
        private String questionImages;
        /**
         * An int with no range check; an unset value reads 0.
         */
        private int questionType;
        private String suggestContent;
        /**
         * Stored as plain text with no format check.
         */
        private String suggestUserPhone;

        public String getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public String getQuestionImages() {
            return questionImages;
        }

        public int getQuestionType() {
            return questionType;
        }

        public String getSuggestContent() {
            return suggestContent;
        }

        public String getSuggestUserPhone() {
            return suggestUserPhone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setQuestionImages(String questionImages) {
            this.questionImages = questionImages;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public void setSuggestContent(String suggestContent) {
            this.suggestContent = suggestContent;
        }

        public void setSuggestUserPhone(String suggestUserPhone) {
            this.suggestUserPhone = suggestUserPhone;
        }
    }
}
