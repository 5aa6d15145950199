// Stand-in for the Aurora IMUI chat input (cn.jiguang.imui:chatinput, not served by the registry): what ChatInputView tells
// its host: text to send and switches between its modes.
package cn.jiguang.imui.chatinput.listener;

import cn.jiguang.imui.chatinput.model.FileItem;

import java.util.List;

public interface OnMenuClickListener {
    /** The text in the box when 发送 is pressed; true clears the box. */
    boolean onSendTextMessage(CharSequence input);

    void onSendFiles(List<FileItem> list);

    boolean switchToVoiceMode();

    boolean switchToActionGridMode();

    boolean switchToEmojiMode();

    boolean switchToInputMode();
}
