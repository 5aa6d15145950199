/*
 * Summarises one student's result in one exam: class, examination and user ids, an average and a
 * total score as strings, class and grade rankings as ints, a subject count, and a display name
 * and picture. Each ranking has a matching ...Last field. The bean stores both values of each pair
 * and compares nothing itself. It is Serializable, so a whole row can be handed between components
 * as one object.
 */
package com.norvatro.smartcampus.bean.adapter;

import java.io.Serializable;

public class ExamGradeListBean implements Serializable {

    private String classId;
    /**
     * A plain int that defaults to zero, so an unset ranking reads as 0 rather than as absent.
     */
    private int classRanking;
    private int classRankingLast;
    private String examinationId;
    /**
     * Average and total are strings, so they keep whatever formatting they were given and need
     * parsing before arithmetic.
     */
    private String fractionAverage;
    private String fractionTotal;
    private int gradeRanking;
    private int gradeRankingLast;
    /**
     * Separate from examinationId and userId; the bean links them only by holding all three.
     */
    private String id;
    private String name;
    private String pic;
    /**
     * Defaults to zero until set.
     */
    private int subjectTotal;
    private int type;
    private String userId;

    public String getClassId() {
        return classId;
    }

    public int getClassRanking() {
        return classRanking;
    }

    public int getClassRankingLast() {
        return classRankingLast;
    }

    public String getExaminationId() {
        return examinationId;
    }

    public String getFractionAverage() {
        return fractionAverage;
    }

    public String getFractionTotal() {
        return fractionTotal;
    }

    public int getGradeRanking() {
        return gradeRanking;
    }

    public int getGradeRankingLast() {
        return gradeRankingLast;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getSubjectTotal() {
        return subjectTotal;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassRanking(int classRanking) {
        this.classRanking = classRanking;
    }

    public void setClassRankingLast(int classRankingLast) {
        this.classRankingLast = classRankingLast;
    }

    public void setExaminationId(String examinationId) {
        this.examinationId = examinationId;
    }

    public void setFractionAverage(String fractionAverage) {
        this.fractionAverage = fractionAverage;
    }

    public void setFractionTotal(String fractionTotal) {
        this.fractionTotal = fractionTotal;
    }

    public void setGradeRanking(int gradeRanking) {
        this.gradeRanking = gradeRanking;
    }

    public void setGradeRankingLast(int gradeRankingLast) {
        this.gradeRankingLast = gradeRankingLast;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSubjectTotal(int subjectTotal) {
        this.subjectTotal = subjectTotal;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
