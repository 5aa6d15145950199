/*
 * A vertical layout holding the message list above the chat input bar, both inflated by
 * initModule. initModule must run before any other method, since both fields stay null until then.
 * setAdapter gives the list and the adapter one reversed layout manager, so position 0 sits at the
 * bottom.
 */
package com.norvatro.smartcampus.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;

import com.norvatro.message.messages.MsgListAdapter;
import com.norvatro.smartcampus.R;

/**
 * 聊天界面：上面是消息列表（最新一条在位置 0，显示在底部），下面是输入栏。
 */
public class ChatView extends LinearLayout {
    private RecyclerView msgList;
    private ChatInputView chatInputView;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initModule() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_chat, this);
        msgList = findViewById(R.id.msg_list);
        chatInputView = findViewById(R.id.chat_input);
    }

    public ChatInputView getChatInputView() {
        return chatInputView;
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        chatInputView.setMenuClickListener(listener);
    }

    public void setAdapter(MsgListAdapter<?> adapter) {
        // reverseLayout true draws adapter position 0 at the bottom edge, so the newest message
        // sits next to the input bar.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        msgList.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        msgList.setAdapter(adapter);
    }

    /**
     * 触摸监听加在消息列表上，点列表时收起菜单和键盘。
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // The listener goes to the list and never to the ChatView itself; calling this before
        // initModule fails because msgList is still null.
        msgList.setOnTouchListener(listener);
    }
}
