/*
 * Holds one group member as mutable fields behind getters and setters, with no behaviour of its
 * own. Compared with FriendResult, it defines no ordering or toString and lacks userTypeName,
 * ctime and mtime, but adds an int flag.
 */
package com.norvatro.smartcampus.bean.response;

public class GroupMemberResult {

    /**
     * Until a setter runs, the String fields are null, the ints 0 and resultOK false, so a stored
     * 0 cannot be told apart from a value never set.
     */
    private String appkey;
    private String avatar;
    /**
     * flag is stored as a raw int; this class gives no meaning to its values and does not check
     * their range.
     */
    private int flag;
    private String nickname;
    private int rateLimitQuota;
    private int rateLimitRemaining;
    private int rateLimitReset;
    private int responseCode;
    private boolean resultOK;
    private String username;

    public String getAppkey() {
        return appkey;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFlag() {
        return flag;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRateLimitQuota() {
        return rateLimitQuota;
    }

    public int getRateLimitRemaining() {
        return rateLimitRemaining;
    }

    public int getRateLimitReset() {
        return rateLimitReset;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isResultOK() {
        return resultOK;
    }

    public String getUsername() {
        return username;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRateLimitQuota(int rateLimitQuota) {
        this.rateLimitQuota = rateLimitQuota;
    }

    public void setRateLimitRemaining(int rateLimitRemaining) {
        this.rateLimitRemaining = rateLimitRemaining;
    }

    public void setRateLimitReset(int rateLimitReset) {
        this.rateLimitReset = rateLimitReset;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResultOK(boolean resultOK) {
        this.resultOK = resultOK;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
