// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): the messages of one conversation
// that arrived while its owner was offline, posted to the receivers after that user logs in.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

import java.util.List;

public class OfflineMessageEvent {
    private final List<Message> offlineMessageList;

    public OfflineMessageEvent(List<Message> offlineMessageList) {
        this.offlineMessageList = offlineMessageList;
    }

    public List<Message> getOfflineMessageList() {
        return offlineMessageList;
    }
}
