/*
 * Carries one temperature check for a student: the check time, avatar, id, name and the reading
 * are strings, and an int type is not given any meaning here. Every field is plain storage, read
 * and written only through the getters and setters.
 */
package com.norvatro.smartcampus.bean.adapter;

public class BodyTempCheckBean {
    private String checkTime;
    private String studentAvatar;
    private String studentId;
    private String studentName;
    /**
     * The reading is kept as text, so any numeric comparison has to parse it first.
     */
    private String temp;
    /**
     * Defaults to zero when never set.
     */
    private int type;

    public String getCheckTime() {
        return checkTime;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTemp() {
        return temp;
    }

    public int getType() {
        return type;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setStudentAvatar(String studentAvatar) {
        this.studentAvatar = studentAvatar;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
