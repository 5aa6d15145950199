/*
 * RecyclerView adapter for a chat list whose messages are all bound into a single item layout.
 * Index 0 holds the newest message: addToStart inserts new ones there, addToEnd appends older
 * pages, and updateMessage replaces by id. onBindViewHolder maps each message's type ordinal to a
 * MessageType and shows or hides the event, avatar, name, text, image and progress views to match.
 * One MediaPlayer is shared so that starting a voice message releases the one playing before.
 * Callers set the layout manager before using scrollToBottom and call releaseVoice when done.
 */
package com.norvatro.message.messages;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.message.commons.ImageLoader;
import com.norvatro.message.commons.models.IMessage;
import com.norvatro.message.commons.models.IMessage.MessageType;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表。位置 0 是最新一条（列表倒序排列，显示在底部）；发出的消息靠右，收到的靠左，事件居中。
 * 点语音消息播放语音；点消息、点头像交给对应的监听。
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {
    /**
     * Newest first: index 0 is the latest message.
     */
    private final List<MESSAGE> items = new ArrayList<>();
    private final ImageLoader imageLoader;
    /**
     * Needed by addToStart when scrollToBottom is true; it is not set automatically.
     */
    private RecyclerView.LayoutManager layoutManager;
    private OnMsgClickListener<MESSAGE> onMsgClickListener;
    private OnAvatarClickListener<MESSAGE> onAvatarClickListener;
    /**
     * The only player in use; null when no voice is playing.
     */
    private MediaPlayer mediaPlayer;

    public MsgListAdapter(String senderId, HoldersConfig holdersConfig, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void addToStart(MESSAGE message, boolean scrollToBottom) {
        // Inserting at 0 puts the new message in the newest slot.
        items.add(0, message);
        notifyItemInserted(0);
        if (scrollToBottom) {
            // Position 0 is the newest message, so this scrolls to it.
            layoutManager.scrollToPosition(0);
        }
    }

    public void addToEnd(List<MESSAGE> messages) {
        int start = items.size();
        items.addAll(messages);
        // The range starts at the old size, so the existing positions keep their indexes.
        notifyItemRangeInserted(start, messages.size());
    }

    public void updateMessage(MESSAGE message) {
        for (int i = 0; i < items.size(); i++) {
            // Matches on getMsgId with equals and replaces only the first match; if no id matches,
            // nothing changes.
            if (items.get(i).getMsgId().equals(message.getMsgId())) {
                items.set(i, message);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> onMsgClickListener) {
        this.onMsgClickListener = onMsgClickListener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MESSAGE message = items.get(position);
        // The type is used as an index into values(); a number outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException.
        MessageType type = MessageType.values()[message.getType()];
        holder.timeText.setText(message.getTimeString());
        holder.eventText.setText(message.getText());
        // Views are recycled, so every bind sets each part's visibility again instead of trusting
        // the previous state.
        holder.eventText.setVisibility(type == MessageType.EVENT ? View.VISIBLE : View.GONE);
        holder.msgLayout.setVisibility(type == MessageType.EVENT ? View.GONE : View.VISIBLE);
        if (type == MessageType.EVENT) {
            return;
        }

        // Outgoing kinds are the constants whose names start with SEND.
        boolean send = type.name().startsWith("SEND");
        boolean image = type == MessageType.SEND_IMAGE || type == MessageType.RECEIVE_IMAGE;
        final boolean voice = type == MessageType.SEND_VOICE || type == MessageType.RECEIVE_VOICE;
        // Outgoing messages are aligned to the end side with the right avatar, incoming ones to
        // the start side with the left avatar and the name.
        holder.msgLayout.setGravity(send ? Gravity.END : Gravity.START);
        holder.leftAvatarImg.setVisibility(send ? View.GONE : View.VISIBLE);
        holder.rightAvatarImg.setVisibility(send ? View.VISIBLE : View.GONE);
        ImageView avatarImg = send ? holder.rightAvatarImg : holder.leftAvatarImg;
        imageLoader.loadAvatarImage(avatarImg, message.getFromUser().getAvatarFilePath());
        // The click handler is replaced on each bind, so it always refers to the message now
        // bound; the null check runs at click time, so a listener set later still works.
        avatarImg.setOnClickListener(v -> {
            if (onAvatarClickListener != null) {
                onAvatarClickListener.onAvatarClick(message);
            }
        });
        holder.nameText.setVisibility(send ? View.GONE : View.VISIBLE);
        holder.nameText.setText(message.getFromUser().getDisplayName());

        holder.contentText.setVisibility(image ? View.GONE : View.VISIBLE);
        holder.contentImg.setVisibility(image ? View.VISIBLE : View.GONE);
        if (image) {
            imageLoader.loadImage(holder.contentImg, message.getMediaFilePath());
        } else {
            // A voice message shows its duration instead of text; a duration of 12 is shown as the
            // label followed by 12".
            holder.contentText.setText(voice ? "语音 " + message.getDuration() + "\"" : message.getText());
        }
        boolean sending = message.getMessageStatus() == IMessage.MessageStatus.SEND_GOING;
        holder.progressText.setVisibility(sending ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, so a recycled view never shows an old value.
        holder.progressText.setText(message.getProgress() + "%");

        // A voice message starts playing before the message listener is called.
        View.OnClickListener onClickListener = v -> {
            if (voice) {
                playVoice(message.getMediaFilePath());
            }
            if (onMsgClickListener != null) {
                onMsgClickListener.onMessageClick(message);
            }
        };
        // The text and image views share one handler, so the listener fires whichever of them is
        // visible.
        holder.contentText.setOnClickListener(onClickListener);
        holder.contentImg.setOnClickListener(onClickListener);
    }

    private void playVoice(String path) {
        // Releasing the current player first means only one voice plays at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
            // The field is cleared only if it still points to this player, since a later playVoice
            // may already have replaced it.
            if (mediaPlayer == mp) {
                mediaPlayer = null;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            LogUtil.e("play voice fail: " + path);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops and frees any playing voice; safe to call when nothing is playing.
     */
    public void releaseVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Holds every sub-view of the single item layout, looked up once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeText, eventText, nameText, contentText, progressText;
        LinearLayout msgLayout;
        ImageView leftAvatarImg, rightAvatarImg, contentImg;

        ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time_text);
            eventText = itemView.findViewById(R.id.event_text);
            msgLayout = itemView.findViewById(R.id.msg_layout);
            leftAvatarImg = itemView.findViewById(R.id.left_avatar_img);
            rightAvatarImg = itemView.findViewById(R.id.right_avatar_img);
            nameText = itemView.findViewById(R.id.name_text);
            contentText = itemView.findViewById(R.id.content_text);
            contentImg = itemView.findViewById(R.id.content_img);
            progressText = itemView.findViewById(R.id.progress_text);
        }
    }

    /**
     * 各类消息的显示设置；这里全部用默认样式。
     */
    public static class HoldersConfig {
    }

    /**
     * Called on a tap on the text or image content, after any voice playback starts.
     */
    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    /**
     * Called on a tap on whichever avatar is visible for the message.
     */
    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }
}
