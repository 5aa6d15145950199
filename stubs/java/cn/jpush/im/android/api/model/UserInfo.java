// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): an IM account (username,
// nickname, avatar file) as the in-process service holds it.
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    final String userName;
    String nickname;
    String avatarPath;

    UserInfo(String userName, String nickname, String avatarPath) {
        this.userName = userName;
        this.nickname = nickname;
        this.avatarPath = avatarPath;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAppKey() {
        return ImServer.appKey;
    }

    /** The avatar's local path, or null when the user has none. */
    public String getAvatar() {
        return avatarPath;
    }

    public File getAvatarFile() {
        return avatarPath == null ? null : new File(avatarPath);
    }

    public enum Field {
        nickname
    }
}
