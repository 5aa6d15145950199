/*
 * One entry of a leave list; unlike the detail bean it carries an id, and its dates stay strings
 * as sent.
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 请假记录；states 1审核中 2已同意 3已拒绝
 */
public class TimeOffResult {
    private String id;
    /**
     * A missing key leaves 0, outside the states 1 to 3.
     */
    private int states;
    private String startDate;
    private String endDate;
    private String content;

    public String getId() {
        return id;
    }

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
}
