package com.norvatro.smartcampus.bean.request;

/**
 * 课件
 */
public class CourseFileReqBean extends ReqBean<CourseFileReqBean.DataBean> {
    public static class DataBean{
        private String subjectId;
        private String pointSchoolId;
        private String schoolId;
        private int states;//状态(0-未分配 1-已分配)
        private String coursewareName;
        private String classId;
        private int offset;
        private int limit;

        public String getSubjectId() {
            return subjectId;
        }

        public String getPointSchoolId() {
            return pointSchoolId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public int getStates() {
            return states;
        }

        public String getCoursewareName() {
            return coursewareName;
        }

        public String getClassId() {
            return classId;
        }

        public int getOffset() {
            return offset;
        }

        public int getLimit() {
            return limit;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setPointSchoolId(String pointSchoolId) {
            this.pointSchoolId = pointSchoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setStates(int states) {
            this.states = states;
        }

        public void setCoursewareName(String coursewareName) {
            this.coursewareName = coursewareName;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
