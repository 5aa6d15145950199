/*
 * Holds one friend entry as mutable fields behind getters and setters, with no validation. Its
 * only behaviour is ordering: compareTo ranks entries by nickname under the Chinese-locale
 * Collator, so a sorted collection follows that collation rather than raw character codes.
 */
package com.norvatro.smartcampus.bean.response;

import androidx.annotation.NonNull;

import java.text.Collator;
import java.util.Locale;

public class FriendResult implements Comparable<FriendResult>{

    /**
     * Until their setters run, the String fields are null and the ints and the boolean are 0 and
     * false; nothing in this class fills them in.
     */
    private String appkey;
    private String avatar;
    /**
     * ctime and mtime are kept as plain text; this class does no date parsing or comparison on
     * them.
     */
    private String ctime;
    private String mtime;
    /**
     * nickname is the only sort key used by compareTo, so it should be set on both objects before
     * they are compared or sorted.
     */
    private String nickname;
    private int rateLimitQuota;
    private int rateLimitRemaining;
    private int rateLimitReset;
    private int responseCode;
    private boolean resultOK;
    private String username;
    private String userTypeName;


    public String getAppkey() {
        return appkey;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCtime() {
        return ctime;
    }

    public String getMtime() {
        return mtime;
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

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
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

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    /**
     * 按中文排序规则比较昵称
     */
    @Override
    public int compareTo(@NonNull FriendResult o) {
        // Only nicknames are compared, so two entries with the same nickname but different
        // usernames return 0 and keep their relative order under a stable sort such as
        // Collections.sort. The collator is fetched again on every comparison.
        return Collator.getInstance(Locale.CHINA).compare(this.getNickname(), o.getNickname());
    }

    @Override
    public String toString() {
        // Lists every field except userTypeName, with string values in single quotes and numbers
        // and the boolean unquoted.
        return "FriendResult{" +
                "appkey='" + appkey + '\'' +
                ", avatar='" + avatar + '\'' +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", nickname='" + nickname + '\'' +
                ", rateLimitQuota=" + rateLimitQuota +
                ", rateLimitRemaining=" + rateLimitRemaining +
                ", rateLimitReset=" + rateLimitReset +
                ", responseCode=" + responseCode +
                ", resultOK=" + resultOK +
                ", username='" + username + '\'' +
                '}';
    }
}
