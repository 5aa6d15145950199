// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): the content of a message.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {
    public abstract ContentType getContentType();
}
