/*
 * Holds one page of comments as a list of entries plus a separate total count. Each entry carries
 * a comment's time, text and id, and the commenting user's name and avatar.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class SchoolDynamicCommentResult {

    private List<ListBean> list;
    /**
     * Set on its own, apart from list. Nothing here keeps it equal to list.size(), so it can count
     * more entries than the list holds.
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
        /**
         * A long, so it holds a numeric timestamp. Its unit is not fixed by this class, and it
         * stays 0 until set.
         */
        private long commentTime;
        private String content;
        private String id;
        private String userAvatar;
        private String userName;

        public long getCommentTime() {
            return commentTime;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setCommentTime(long commentTime) {
            this.commentTime = commentTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
