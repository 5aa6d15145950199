// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): one message of a group
// conversation. Each member holds their own copy, so the direction is that member's.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

public class Message {
    final UserInfo fromUser;
    final GroupInfo group;
    final MessageContent content;
    final long createTime;
    final MessageDirect direct;
    BasicCallback sendCompleteCallback;
    ProgressUpdateCallback uploadProgressCallback;
    ProgressUpdateCallback downloadProgressCallback;

    Message(UserInfo fromUser, GroupInfo group, MessageContent content, long createTime, MessageDirect direct) {
        this.fromUser = fromUser;
        this.group = group;
        this.content = content;
        this.createTime = createTime;
        this.direct = direct;
    }

    /** The sender; null for event notifications. */
    public UserInfo getFromUser() {
        return fromUser;
    }

    public String getFromAppKey() {
        return fromUser == null ? null : fromUser.getAppKey();
    }

    /** The GroupInfo of the group the message belongs to. */
    public Object getTargetInfo() {
        return group;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCompleteCallback = callback;
    }

    public void setOnContentUploadProgressCallback(ProgressUpdateCallback callback) {
        uploadProgressCallback = callback;
    }

    public void setOnContentDownloadProgressCallback(ProgressUpdateCallback callback) {
        downloadProgressCallback = callback;
    }
}
