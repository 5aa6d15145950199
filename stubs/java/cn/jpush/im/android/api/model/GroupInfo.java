// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): a group with its members; each
// member may block (屏蔽) the group, after which its messages no longer reach that member.
package cn.jpush.im.android.api.model;

import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupInfo {
    final long groupID;
    final String groupName;
    final String groupDescription;
    final List<GroupMemberInfo> members = new ArrayList<>();
    final Set<String> blockedBy = new HashSet<>();

    GroupInfo(long groupID, String groupName, String groupDescription) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.groupDescription = groupDescription;
    }

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    /** Groups have no avatar here. */
    public String getAvatar() {
        return null;
    }

    public GroupMemberInfo getGroupMember(String username, String appKey) {
        for (GroupMemberInfo member : members) {
            if (member.userInfo.userName.equals(username)) {
                return member;
            }
        }
        return null;
    }

    /** 1 when the logged-in user has blocked this group, else 0. */
    public int isGroupBlocked() {
        return ImServer.me != null && blockedBy.contains(ImServer.me.userName) ? 1 : 0;
    }

    public void setBlockGroupMessage(int blocked, BasicCallback callback) {
        if (ImServer.me == null) {
            callback.gotResult(ImServer.NOT_LOGGED_IN, ImServer.describe(ImServer.NOT_LOGGED_IN));
        } else if (getGroupMember(ImServer.me.userName, null) == null) {
            callback.gotResult(ImServer.NOT_A_MEMBER, ImServer.describe(ImServer.NOT_A_MEMBER));
        } else {
            if (blocked == 1) {
                blockedBy.add(ImServer.me.userName);
            } else {
                blockedBy.remove(ImServer.me.userName);
            }
            callback.gotResult(0, ImServer.describe(0));
        }
    }
}
