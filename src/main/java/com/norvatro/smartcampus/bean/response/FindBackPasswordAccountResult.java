/*
 * Carries one account record with an avatar, phone, username, target id and int user type, all
 * stored and returned exactly as set. It implements Serializable, so an instance can be written
 * through Java serialization, and every field is a String or an int, which needs nothing more.
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;

public class FindBackPasswordAccountResult implements Serializable {
    private String relativeAvatar;
    private String relativePhone;
    private String relativeUsername;
    private String targetId;
    /**
     * No range check; an unset value reads 0.
     */
    private int userType;

    public String getRelativeAvatar() {
        return relativeAvatar;
    }

    public String getRelativePhone() {
        return relativePhone;
    }

    public String getRelativeUsername() {
        return relativeUsername;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUserType() {
        return userType;
    }

    public void setRelativeAvatar(String relativeAvatar) {
        this.relativeAvatar = relativeAvatar;
    }

    public void setRelativePhone(String relativePhone) {
        this.relativePhone = relativePhone;
    }

    public void setRelativeUsername(String relativeUsername) {
        this.relativeUsername = relativeUsername;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
