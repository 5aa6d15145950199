package com.norvatro.smartcampus.mvp.model.entity.eventbus;

/**
 * EventBus event with the unread message counts: all messages and system messages.
 */
public class MessageEvent {
    private int totalMsgCount;
    private int sysMsgCount;

    public MessageEvent(int totalMsgCount, int sysMsgCount) {
        this.totalMsgCount = totalMsgCount;
        this.sysMsgCount = sysMsgCount;
    }

    public int getTotalMsgCount() {
        return totalMsgCount;
    }

    public int getSysMsgCount() {
        return sysMsgCount;
    }
}
