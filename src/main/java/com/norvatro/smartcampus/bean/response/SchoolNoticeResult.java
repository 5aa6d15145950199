/*
 * One page of notices: totalCount counts all notices while list holds only this page's items, so
 * totalCount can exceed list.size().
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

/**
 * 学校通知分页列表；newsType 0未读 1已读
 */
public class SchoolNoticeResult {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String content;
        private String pic;
        private long importTime;
        /**
         * An item whose key is missing also reads 0, the unread value.
         */
        private int newsType;

        public String getId() {
            return id;
        }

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

        public int getNewsType() {
            return newsType;
        }

        /**
         * The only setter here; it changes an item's read state locally, e.g. setNewsType(1) marks
         * it read without a new request.
         */
        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }
    }
}
