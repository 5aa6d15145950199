package com.norvatro.smartcampus.bean.request;

/**
 * 我的->课程表
 */
public class ClassScheduleReqBean extends ReqBean<ClassScheduleReqBean.DataBean> {

    public static class DataBean{
        private String classId;
        private int weekValue;//周

        public String getClassId() {
            return classId;
        }

        public int getWeekValue() {
            return weekValue;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setWeekValue(int weekValue) {
            this.weekValue = weekValue;
        }
    }
}
