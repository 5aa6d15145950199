/*
 * Holds the detail of one subject on an exam grade report: the subject name and picture, total
 * score, subject point and ranking, plus the teacher's name, picture and comment. Scores and
 * ranking are stored as strings, while showType and type are ints that this class gives no
 * meaning. The bean is Serializable, so its fields must stay serializable types for a whole report
 * to pass as one object.
 */
package com.norvatro.smartcampus.bean.adapter;

import java.io.Serializable;

public class ExamGradeDetailBean implements Serializable {

    // 成绩报告单id
    private String id;
    private String subjectName;
    private String subjectPic;
    /**
     * Kept as text, so any arithmetic on the score needs parsing first.
     */
    private String fractionTotal;
    private String subjectPoint;
    /**
     * Separate from type; both ints default to zero when not set.
     */
    private int showType;
    /**
     * A string here, whereas ExamGradeListBean keeps its rankings as ints.
     */
    private String ranking;
    private String teacherName;
    private String teacherPic;
    private String teacherComment;
    private int type;

    public String getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectPic() {
        return subjectPic;
    }

    public String getFractionTotal() {
        return fractionTotal;
    }

    public String getSubjectPoint() {
        return subjectPoint;
    }

    public int getShowType() {
        return showType;
    }

    public String getRanking() {
        return ranking;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public String getTeacherComment() {
        return teacherComment;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectPic(String subjectPic) {
        this.subjectPic = subjectPic;
    }

    public void setFractionTotal(String fractionTotal) {
        this.fractionTotal = fractionTotal;
    }

    public void setSubjectPoint(String subjectPoint) {
        this.subjectPoint = subjectPoint;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherPic(String teacherPic) {
        this.teacherPic = teacherPic;
    }

    public void setTeacherComment(String teacherComment) {
        this.teacherComment = teacherComment;
    }

    public void setType(int type) {
        this.type = type;
    }
}
