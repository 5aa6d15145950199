// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): tells the receivers that the
// conversations changed (offline messages were added at login).
package cn.jpush.im.android.api.event;

public class ConversationRefreshEvent {
}
