// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): one member of a group, with
// the nickname the member has inside that group.
package cn.jpush.im.android.api.model;

public class GroupMemberInfo {
    final UserInfo userInfo;
    final String nickName;

    GroupMemberInfo(UserInfo userInfo, String nickName) {
        this.userInfo = userInfo;
        this.nickName = nickName;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The nickname inside the group, or null. */
    public String getNickName() {
        return nickName;
    }

    /** The group nickname, else the user's nickname, else the username. */
    public String getDisplayName() {
        if (nickName != null && !nickName.isEmpty()) {
            return nickName;
        }
        if (userInfo.nickname != null && !userInfo.nickname.isEmpty()) {
            return userInfo.nickname;
        }
        return userInfo.userName;
    }
}
