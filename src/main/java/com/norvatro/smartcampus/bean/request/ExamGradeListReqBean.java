package com.norvatro.smartcampus.bean.request;

/**
 * 成绩列表
 */
public class ExamGradeListReqBean extends ReqBean<ExamGradeListReqBean.DataBean> {

    public static class DataBean {
        private String studentId;
        private String classId;
        private String examinationId;

        public String getStudentId() {
            return studentId;
        }

        public String getClassId() {
            return classId;
        }

        public String getExaminationId() {
            return examinationId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setExaminationId(String examinationId) {
            this.examinationId = examinationId;
        }
    }
}
