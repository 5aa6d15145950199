/*
 * Holds a page of items, each with an id, a time, a picture value and a title, plus a total count
 * set apart from the list. Nothing is computed, and getList returns the stored list itself, so
 * changes made through it alter this result.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class DynamicResult {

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
         * Kept as a long exactly as set, with no conversion.
         */
        private long importTime;
        private String pic;
        private String title;

        public String getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
