/*
 * One school as an id string and its name, read through getters only.
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 学校
 */
public class SchoolResult {
    private String id;
    private String schoolName;

    public String getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
