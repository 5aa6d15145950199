// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): a message that reached the
// logged-in user while online, posted to the registered event receivers.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
