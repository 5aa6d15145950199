/*
 * Adapts a chat message to the IMessage contract so message views can read its text, media paths,
 * duration, sender, status and time. Both constructors set the status to SEND_SUCCEED and progress
 * to "0", and draw a random id from a new UUID. The bean also keeps the underlying JPush Message
 * so a caller can reach it next to the display fields.
 */
package com.norvatro.smartcampus.bean.adapter;

import cn.jpush.im.android.api.model.Message;

import com.norvatro.message.commons.models.IMessage;
import com.norvatro.message.commons.models.IUser;

import java.util.HashMap;
import java.util.UUID;

public class ChatMsgBean implements IMessage {
    private IUser user;
    private IMessage.MessageStatus status;
    private String timeString;
    private int type;
    private String text;// 消息的文本或者图片的文本提示
    private String mediaFilePath; //   消息为图片或者视频消息时：若已下载则为缩略图、声音消息时：声音文件路径
    private String originFilePath;// 消息为图片时：若已下载则为原图路径
    private long duration; //  消息为声音或者视频时的时长
    /**
     * Kept as a string and starts at "0" in both constructors.
     */
    private String progress;
    /**
     * A random 64-bit value drawn at construction. It is not derived from the JPush message, so
     * two beans built for the same message get different ids.
     */
    private long id;
    /**
     * Reference to the underlying JPush message, set only through setJpushMsg and null until then.
     */
    private Message jpushMsg;

    public ChatMsgBean() {
        status = MessageStatus.SEND_SUCCEED;
        progress = "0";
        this.id = UUID.randomUUID().getLeastSignificantBits();
    }

    /**
     * Puts userName into the text field rather than into a separate name field, so getText returns
     * it.
     */
    public ChatMsgBean(String userName, int type) {
        status = MessageStatus.SEND_SUCCEED;
        this.text = userName;
        this.type = type;
        progress = "0";
        this.id = UUID.randomUUID().getLeastSignificantBits();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public HashMap<String, String> getExtras() {
        // Always returns null, so callers that read extras must handle a null map.
        return null;
    }

    @Override
    public IUser getFromUser() {
        return user;
    }

    public Message getJpushMsg() {
        return jpushMsg;
    }

    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

    @Override
    public IMessage.MessageStatus getMessageStatus() {
        return status;
    }

    @Override
    public String getMsgId() {
        // Renders the random id as a decimal string, which can start with a minus sign because the
        // long may be negative.
        return String.valueOf(id);
    }

    @Override
    public String getOriginFilePath() {
        return originFilePath;
    }

    @Override
    public String getProgress() {
        return progress;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getTimeString() {
        return timeString;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setJpushMsg(Message jpushMsg) {
        this.jpushMsg = jpushMsg;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public void setMessageStatus(IMessage.MessageStatus status) {
        this.status = status;
    }

    public void setOriginFilePath(String originFilePath) {
        this.originFilePath = originFilePath;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The only way to set the sender returned by getFromUser; until it is called, getFromUser
     * yields null.
     */
    public void setUserInfo(IUser user) {
        this.user = user;
    }
}
