// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): whether a message was sent by
// the logged-in user or received from another member.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
