/*
 * Holds one visit record as three strings: a teacher name, an arrangement time and a visit time.
 * They are filled either all at once through the three-argument constructor or one by one through
 * the setters.
 */
package com.norvatro.smartcampus.base;

public class VisitInfoBean {

    private String teacherName;
    private String arrangeTime;
    private String visitTime;

    /**
     * Leaves all three fields null until the setters run.
     */
    public VisitInfoBean() {
    }

    public VisitInfoBean(String teacherName, String arrangeTime, String visitTime) {
        this.teacherName = teacherName;
        this.arrangeTime = arrangeTime;
        this.visitTime = visitTime;
    }

    public String getArrangeTime() {
        return arrangeTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setArrangeTime(String arrangeTime) {
        this.arrangeTime = arrangeTime;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }
}
