/*
 * Loads a message sender's avatar and the picture in an image message into ImageViews;
 * MsgListAdapter calls it with the avatar path and the media file path.
 */
package com.norvatro.message.commons;

import android.widget.ImageView;

/**
 * 消息列表加载头像和图片消息的方式，由使用列表的界面提供。
 */
public interface ImageLoader {
    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);
}
