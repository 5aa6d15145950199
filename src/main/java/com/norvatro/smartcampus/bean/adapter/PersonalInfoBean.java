/*
 * Holds an int type, two strings named sampleName and sample, and an avatar URL for one item.
 * Every field starts at its default, zero or null, until it is set.
 */
package com.norvatro.smartcampus.bean.adapter;

public class PersonalInfoBean {

    /**
     * Stored as a plain int with no range check.
     */
    private int type;
    private String sampleName;
    private String sample;
    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSample() {
        return sample;
    }

    public String getSampleName() {
        return sampleName;
    }

    public int getType() {
        return type;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public void setSampleName(String sampleName) {
        this.sampleName = sampleName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
