/*
 * Holds a page of course files as a total count and a list of ListBean entries, each with a path,
 * names, a picture value and an int type. Only ListBean implements Serializable and the outer
 * result does not, so single entries can be serialized while the page object itself cannot be
 * passed to Java serialization.
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;
import java.util.List;

public class CourseFileResult {

    /**
     * Set separately from list, so it need not equal list.size().
     */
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

    public static class ListBean implements Serializable {

        /**
         * filepath is stored as plain text; the bean does not check or resolve it.
         */
        private String filepath;
        private String id;
        private long importTime;
        private String name;
        private String publisherName;
        private String subjectName;
        private String subjectPic;
        /**
         * type is an int with no range check; whatever integer is set is returned, and an unset
         * value reads 0.
         */
        private int type;

        public String getFilepath() {
            return filepath;
        }

        public String getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public String getName() {
            return name;
        }

        public String getPublisherName() {
            return publisherName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubjectPic() {
            return subjectPic;
        }

        public int getType() {
            return type;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSubjectPic(String subjectPic) {
            this.subjectPic = subjectPic;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
