/*
 * Holds one feedback entry in three parts: a BaseInfoBean with the entry's id, time, type and
 * content, a list of CustomerReplyListBean replies, and a list of picture strings. The three parts
 * are set independently and each is null until set, so callers must check each one before use. No
 * value is computed or checked.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class FeedbackDetailResult {

    private BaseInfoBean baseInfo;
    private List<CustomerReplyListBean> customerReplyList;
    /**
     * Pictures come as a List<String> here, while FeedbackResult.ListBean holds questionImages as
     * a single String.
     */
    private List<String> questionPicsList;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    /**
     * The list getters return the stored lists themselves, not copies, so changes made through
     * them alter this result.
     */
    public List<CustomerReplyListBean> getCustomerReplyList() {
        return customerReplyList;
    }

    public List<String> getQuestionPicsList() {
        return questionPicsList;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setCustomerReplyList(List<CustomerReplyListBean> customerReplyList) {
        this.customerReplyList = customerReplyList;
    }

    public void setQuestionPicsList(List<String> questionPicsList) {
        this.questionPicsList = questionPicsList;
    }

    public static class BaseInfoBean {

        /**
         * id is a String here but an int in CustomerReplyListBean.
         */
        private String id;
        private long importTime;
        private int questionType;
        private String suggestContent;

        public String getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public int getQuestionType() {
            return questionType;
        }

        public String getSuggestContent() {
            return suggestContent;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public void setSuggestContent(String suggestContent) {
            this.suggestContent = suggestContent;
        }
    }

    public static class CustomerReplyListBean {

        private int id;
        private String replyContent;
        /**
         * Kept as a long exactly as set; the bean does not order replies by it, so the list keeps
         * whatever order it was given.
         */
        private long replyTime;
        /**
         * replyType is an int with no range check.
         */
        private int replyType;

        public int getId() {
            return id;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public int getReplyType() {
            return replyType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReplyTime(long replyTime) {
            this.replyTime = replyTime;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }
    }
}
