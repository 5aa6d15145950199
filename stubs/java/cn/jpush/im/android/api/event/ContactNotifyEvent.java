// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): a friend request to the
// logged-in user, posted to the event receivers after each login while it is unanswered.
package cn.jpush.im.android.api.event;

public class ContactNotifyEvent {
    private final String fromUsername;
    private final String fromUserAppKey;

    public ContactNotifyEvent(String fromUsername, String fromUserAppKey) {
        this.fromUsername = fromUsername;
        this.fromUserAppKey = fromUserAppKey;
    }

    public Type getType() {
        return Type.invite_received;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public String getfromUserAppKey() {
        return fromUserAppKey;
    }

    public enum Type {
        invite_received
    }
}
