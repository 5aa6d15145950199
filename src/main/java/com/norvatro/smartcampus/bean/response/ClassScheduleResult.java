package com.norvatro.smartcampus.bean.response;

/**
 * 课表中的一节课
 */
public class ClassScheduleResult {
    private String orderNumber;
    private String subjectName;
    private String startTime;
    private String endTime;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
