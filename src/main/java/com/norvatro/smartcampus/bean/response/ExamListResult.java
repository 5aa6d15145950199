/*
 * Holds a page of exams as a total count plus a list of ListBean entries, each with an id, name,
 * level, public flag and test time. The count and the list are set separately, so totalCount can
 * differ from list.size().
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class ExamListResult {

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
         * isPublic and level are plain ints with no range check; unset values read as 0.
         */
        private int isPublic;
        private int level;
        private String name;
        /**
         * Stored as a long with no conversion.
         */
        private long testTime;

        public String getId() {
            return id;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public long getTestTime() {
            return testTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTestTime(long testTime) {
            this.testTime = testTime;
        }
    }
}
