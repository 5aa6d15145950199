/*
 * Holds a page of system messages as a list of ListBean entries plus a total count kept apart from
 * the list. Each entry has an id, title, content, image, import time and an int news type.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class SystemMsgResult {

    private List<ListBean> list;
    /**
     * Not derived from list, so list.size() and totalCount can differ.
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

    public static class ListBean {

        private String id;
        /**
         * A long that defaults to 0 when unset.
         */
        private long importTime;
        /**
         * An int code carried on each entry. SystemMsgDetailResult has no such field, so this
         * value comes only from list entries.
         */
        private int newsType;
        private String sendContent;
        private String sendImage;
        private String sendTitle;

        public String getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public int getNewsType() {
            return newsType;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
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
    }
}
