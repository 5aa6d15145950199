/*
 * Holds one student's result for one exam: scores, class and grade ranks with their changes, and
 * identifying fields. It has the same fields as ExamRankResult but also implements Serializable,
 * which ExamRankResult does not, so only this class can go through Java serialization. Nothing is
 * computed or checked.
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;

public class ExamGradeResult implements Serializable {


    /**
     * Scores are stored as String, so comparing or averaging them needs the caller to parse them;
     * non-numeric text is kept as is.
     */
    private String averageScore;
    /**
     * Ranks are String while their changes are int, and the bean does not compute a change from
     * two ranks, so classRankChange stays 0 until it is set, even after classRank is set.
     */
    private String classRank;
    private int classRankChange;
    private String examId;
    private String examName;
    private String gradeRank;
    private int gradeRankChange;
    private String studentAvatar;
    private String studentId;
    private String studentName;
    /**
     * Kept as a long exactly as set.
     */
    private long testTime;
    private String totalScore;

    public String getAverageScore() {
        return averageScore;
    }

    public String getClassRank() {
        return classRank;
    }

    public int getClassRankChange() {
        return classRankChange;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getGradeRank() {
        return gradeRank;
    }

    public int getGradeRankChange() {
        return gradeRankChange;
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

    public long getTestTime() {
        return testTime;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public void setClassRank(String classRank) {
        this.classRank = classRank;
    }

    public void setClassRankChange(int classRankChange) {
        this.classRankChange = classRankChange;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setGradeRank(String gradeRank) {
        this.gradeRank = gradeRank;
    }

    public void setGradeRankChange(int gradeRankChange) {
        this.gradeRankChange = gradeRankChange;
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

    public void setTestTime(long testTime) {
        this.testTime = testTime;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
