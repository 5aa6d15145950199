package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DateUtil;

import java.util.List;

/**
 * Lists group conversations and reports taps and long presses with the adapter position stored in
 * each row's tag.
 */
public class ConversationAdapter extends BaseAdapter<Conversation> implements View.OnClickListener, View.OnLongClickListener {

    private Context context = null;
    private List<Conversation> datas = null;
    private OnItemClickListener onItemClickListener = null;
    private OnItemLongClickListener onItemLongClickListener = null;

    /**
     * The same list is handed to the base class and kept here, so every change below edits it in
     * place instead of replacing it.
     */
    public ConversationAdapter(Context context, List<Conversation> datas, LinearLayout emptyDataLayout) {
        super(datas, emptyDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false);
        RecyclerView.ViewHolder viewHolder = new ItemViewHolder(itemView);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        Conversation conversation = datas.get(position);
        // The target is cast to GroupInfo, so only group conversations may be put in this list.
        GroupInfo groupInfo = (GroupInfo) conversation.getTargetInfo();
        if (groupInfo != null) {
            // A null or empty avatar URL falls back to the bundled group picture.
            if (groupInfo.getAvatar() == null || groupInfo.getAvatar().isEmpty()) {
                itemViewHolder.pictureImg.setImageResource(R.drawable.img_group_chat_avatar);
            } else {
                PictureLoader.circleLoad(context, groupInfo.getAvatar(), itemViewHolder.pictureImg);
            }
        }
        itemViewHolder.titleText.setText(conversation.getTitle());
        // Rows are recycled, so the badge is set in both branches; INVISIBLE keeps its space in
        // the layout when the count drops to zero.
        if (conversation.getUnReadMsgCnt() > 0) {
            itemViewHolder.unreadMsgAmountText.setVisibility(View.VISIBLE);
            itemViewHolder.unreadMsgAmountText.setText(String.valueOf(conversation.getUnReadMsgCnt()));
        } else {
            itemViewHolder.unreadMsgAmountText.setVisibility(View.INVISIBLE);
        }
        Message message = conversation.getLatestMessage();
        String messageText = "";
        if (message != null) {
            // Event notifications show their event text as is, with no sender prefix.
            if (message.getContentType() == ContentType.eventNotification) {
                String eventText = ((EventNotificationContent) message.getContent()).getEventText();
                itemViewHolder.messageText.setText(eventText);
            } else {
                GroupInfo messageGroupInfo = (GroupInfo) message.getTargetInfo();
                // A preview is built only when the sender is found as a group member. It reads
                // "displayName: text" for text, or the display name and a bracketed placeholder
                // for image and voice.
                if (messageGroupInfo != null && message.getFromUser() != null) {
                    GroupMemberInfo groupMemberInfo = messageGroupInfo.getGroupMember(
                            message.getFromUser().getUserName(), message.getFromAppKey());
                    if (groupMemberInfo != null) {
                        String groupMemberName = groupMemberInfo.getDisplayName();
                        MessageContent messageContent = message.getContent();
                        switch (message.getContentType()) {
                            case text:
                                messageText = groupMemberName + ": " + ((TextContent) messageContent).getText();
                                break;
                            case image:
                                messageText = groupMemberName + ": [图片消息]";
                                break;
                            case voice:
                                messageText = groupMemberName + ": [语音消息]";
                                break;
                        }
                        itemViewHolder.messageText.setText(messageText);
                    }
                }
            }
            // The date follows the latest message and is set only when there is one.
            long timestamp = message.getCreateTime();
            itemViewHolder.dateText.setText(DateUtil.formatChatTime(timestamp));
        }
        // onClick and onLongClick read this back as the position passed to the listeners.
        itemViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        // 展示群聊的头像
        ImageView pictureImg;

        // 展示会话的标题，即会话的名称
        TextView titleText;

        // 展示会话最新的一条消息
        TextView messageText;

        // 展示会话最后一条消息的更新日期
        TextView dateText;

        // 展示会话的消息未读数
        TextView unreadMsgAmountText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            pictureImg = itemView.findViewById(R.id.picture_img);
            titleText = itemView.findViewById(R.id.title_text);
            messageText = itemView.findViewById(R.id.message_text);
            dateText = itemView.findViewById(R.id.date_text);
            unreadMsgAmountText = itemView.findViewById(R.id.unread_msg_amount_text);
        }
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(view, (int) view.getTag());
            return true;
        }
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * Moves a conversation to the top, matching on getId(). Example: [A, B, C] plus a new C gives
     * [C, A, B]; an unknown D gives [D, A, B, C].
     */
    public void addData(Conversation datum) {
        for (int i = 0; i < datas.size(); i++) {
            if (datum.getId().equals(datas.get(i).getId())) {
                datas.remove(i);
                datas.add(0, datum);
                notifyDataSetChanged();
                // Replacing an entry leaves the size unchanged, so the empty-state check is not
                // needed here.
                return;
            }
        }
        datas.add(0, datum);
        notifyDataSetChanged();
        checkIsEmptyData();
    }

    public void updateData(List<Conversation> newDatas) {
        datas.clear();
        datas.addAll(newDatas);
        notifyDataSetChanged();
        checkIsEmptyData();
    }
}
