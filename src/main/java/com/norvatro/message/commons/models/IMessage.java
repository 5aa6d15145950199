/*
 * One chat message as MsgListAdapter reads it: id, sender, display time, kind, send status, text
 * or media path, voice duration and upload progress.
 */
package com.norvatro.message.commons.models;

import java.util.HashMap;

/**
 * 消息列表中的一条消息；getType() 为 MessageType 的 ordinal。
 */
public interface IMessage {
    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    long getDuration();

    String getProgress();

    HashMap<String, String> getExtras();

    String getOriginFilePath();

    /**
     * The adapter turns getType() back into a constant with values()[type], so reordering these
     * constants changes how stored types are read, and the SEND prefix marks outgoing kinds.
     */
    enum MessageType {
        EVENT, SEND_TEXT, RECEIVE_TEXT, SEND_VOICE, RECEIVE_VOICE, SEND_IMAGE, RECEIVE_IMAGE
    }

    enum MessageStatus {
        /**
         * Only SEND_GOING shows the progress text.
         */
        SEND_GOING, SEND_SUCCEED
    }
}
