/*
 * One subject as an id string and its name, read through getters only.
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 科目
 */
public class SubjectResult {
    private String id;
    private String subjectName;

    public String getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
