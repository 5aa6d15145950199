/*
 * Describes a student by avatar, id and name, plus a mutable isSelected flag that starts false.
 */
package com.norvatro.smartcampus.bean.adapter;

public class StudentBean {
    private boolean isSelected;
    private String studentAvatar;
    private String studentId;
    private String studentName;

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Writes the flag that isSelected reads; the field keeps the is prefix while the setter drops
     * it, as the usual boolean bean naming does.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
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
}
