/*
 * The sender of a message; the adapter reads the display name and avatar path.
 */
package com.norvatro.message.commons.models;

/**
 * 消息的发送者。
 */
public interface IUser {
    String getJIMUsername();

    String getDisplayName();

    String getAvatarFilePath();
}
