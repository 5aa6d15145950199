/*
 * Stores one friend-add record: a numeric id, the user id, the sender's username and app key, a
 * nickname, an avatar URL, a creation time and an int addFlag. Its toString prints every field
 * except id and addFlag.
 */
package com.norvatro.smartcampus.bean.adapter;

public class FriendAddBean {

    private int id;
    private String userId;
    private String fromUsername;
    private String fromUserAppKey;
    private String nickname;
    private String avatarUrl;
    private String createTime;
    /**
     * Int flag that defaults to zero; this class gives its values no meaning.
     */
    private int addFlag;

    public int getAddFlag() {
        return addFlag;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromUserAppKey() {
        return fromUserAppKey;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddFlag(int addFlag) {
        this.addFlag = addFlag;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromUserAppKey(String fromUserAppKey) {
        this.fromUserAppKey = fromUserAppKey;
    }

    public void setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "FriendAddBean{" +
                "userId='" + userId + '\'' +
                ", fromUsername='" + fromUsername + '\'' +
                ", fromUserAppKey='" + fromUserAppKey + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
