package com.norvatro.smartcampus.bean.response;

import java.util.List;

/**
 * 体温检测：正常与异常的学生记录
 */
public class BodyTempCheckResult {
    private List<NormalBean> normal;
    private List<AbnormalBean> abnormal;

    public List<NormalBean> getNormal() {
        return normal;
    }

    public List<AbnormalBean> getAbnormal() {
        return abnormal;
    }

    public static class NormalBean {
        private String studentId;
        private String studentName;
        private String headImage;
        private String ioTime;
        private String temp;

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getIoTime() {
            return ioTime;
        }

        public String getTemp() {
            return temp;
        }
    }

    public static class AbnormalBean {
        private String studentId;
        private String studentName;
        private String headImage;
        private String ioTime;
        private String temp;

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getIoTime() {
            return ioTime;
        }

        public String getTemp() {
            return temp;
        }
    }
}
