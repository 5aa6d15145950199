/*
 * Carries one subject's exam result together with the teacher's remark; every field, the ids
 * included, is a String that the getters return unchanged.
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 一个科目的考试成绩与老师评语
 */
public class ExamGradeDetailResult {
    private String id;
    private String subjectName;
    /**
     * The score arrives as text, so sorting or comparing needs parsing first: as strings, "100"
     * sorts before "95".
     */
    private String subjectScore;
    private String subjectPic;
    private String teacherName;
    private String teacherAvatar;
    private String teacherComment;

    public String getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectScore() {
        return subjectScore;
    }

    public String getSubjectPic() {
        return subjectPic;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getTeacherComment() {
        return teacherComment;
    }
}
