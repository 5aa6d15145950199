package com.norvatro.smartcampus.bean.request;

/**
 * One visit record; the times are epoch milliseconds.
 */
public class VisitBean {
    private String teacherName;
    private long importTime;
    private long visitTime;

    public String getTeacherName() {
        return teacherName;
    }

    public long getImportTime() {
        return importTime;
    }

    public long getVisitTime() {
        return visitTime;
    }
}
