// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): one group conversation of one
// user: that user's copies of the group's messages and their unread count.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    final GroupInfo group;
    final List<Message> messages = new ArrayList<>();
    /** Messages received while the owner was offline, handed over at the owner's next login. */
    final List<Message> offline = new ArrayList<>();
    int unreadCount;

    Conversation(GroupInfo group) {
        this.group = group;
    }

    /** The logged-in user's conversation with the group, made if missing; null when not logged in or no such group. */
    public static Conversation createGroupConversation(long groupId) {
        GroupInfo group = ImServer.groups.get(groupId);
        return ImServer.me == null || group == null ? null : ImServer.conversation(ImServer.me.userName, group);
    }

    public String getId() {
        return String.valueOf(group.groupID);
    }

    public String getTitle() {
        return group.groupName;
    }

    /** The GroupInfo of the group. */
    public Object getTargetInfo() {
        return group;
    }

    public int getUnReadMsgCnt() {
        return unreadCount;
    }

    public boolean resetUnreadCount() {
        unreadCount = 0;
        return true;
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Oldest first. */
    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public Message createSendMessage(MessageContent content) {
        return new Message(ImServer.me, group, content, System.currentTimeMillis(), MessageDirect.send);
    }
}
