package com.norvatro.smartcampus.mvp.model.entity;

/**
 * School information of the home page (homePageSchoolInfo).
 */
public class ResponseHomePageSchoolInfo {
    private String schoolName;
    private String schoolIntro;

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolIntro() {
        return schoolIntro;
    }
}
