/*
 * One relationship option: an id string and its label, both read through getters only.
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 与学生的关系
 */
public class RelationshipResult {
    private String id;
    private String relationship;

    public String getId() {
        return id;
    }

    public String getRelationship() {
        return relationship;
    }
}
