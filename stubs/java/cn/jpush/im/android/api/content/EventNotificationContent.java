// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): a group event shown as a line
// of text (e.g. a group created); it has no sender.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class EventNotificationContent extends MessageContent {
    private final String eventText;

    public EventNotificationContent(String eventText) {
        this.eventText = eventText;
    }

    public String getEventText() {
        return eventText;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.eventNotification;
    }
}
