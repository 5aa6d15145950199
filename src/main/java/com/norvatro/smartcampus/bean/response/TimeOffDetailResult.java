/*
 * Has the fields of a TimeOffResult entry without id, plus remarks; both dates stay strings and
 * are not parsed here.
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 请假详情；states 1审核中 2已同意 3已拒绝
 */
public class TimeOffDetailResult {
    /**
     * A missing key leaves 0, which matches none of the three listed states.
     */
    private int states;
    private String startDate;
    private String endDate;
    private String content;
    private String remarks;

    public int getStates() {
        return states;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getContent() {
        return content;
    }

    public String getRemarks() {
        return remarks;
    }
}
