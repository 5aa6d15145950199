/*
 * Implements IUser for one chat participant, exposing a username, a display name and an avatar
 * path. It also stores an app key whose getter carries no @Override.
 */
package com.norvatro.smartcampus.bean.adapter;

import com.norvatro.message.commons.models.IUser;

import java.io.Serializable;

public class ChatUserBean implements IUser, Serializable {
    private String jimUsername;
    private String displayName;
    private String avatarFilePath;
    private String appKey;

    /**
     * Starts displayName as an empty string rather than null, so getDisplayName gives empty text
     * until it is set; the other fields stay null.
     */
    public ChatUserBean() {
        displayName = "";
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getAvatarFilePath() {
        return avatarFilePath;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getJIMUsername() {
        return jimUsername;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAvatarFilePath(String avatarFilePath) {
        this.avatarFilePath = avatarFilePath;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setJIMUsername(String jimUsername) {
        this.jimUsername = jimUsername;
    }


}
