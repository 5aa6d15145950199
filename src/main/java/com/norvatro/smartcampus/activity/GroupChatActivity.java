/*
 * Runs one group chat screen: it loads the stored messages of the group named by the "ChatGroupId"
 * extra, sends typed text, picked images and held-to-record voice clips, and adds incoming
 * messages of the same group. Each shown JMessage message becomes a ChatMsgBean, with a
 * ChatUserBean for its sender, inside msgListAdapter, whose position 0 holds the newest message.
 * Holding the speak button starts the recorder on a single-thread executor and releasing it queues
 * the stop there; the outcome returns to mHandler as code 100, 101 or 102, while a Timer polls
 * loudness for the volume dialog. Download and event callbacks reach the list through handler or
 * runOnUiThread. onCreate must run its setup steps in order, since each uses fields the step
 * before fills.
 */
package com.norvatro.smartcampus.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.adapter.ActionGridAdapter;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.message.commons.ImageLoader;
import com.norvatro.message.commons.models.IMessage;
import com.norvatro.message.messages.MsgListAdapter;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.adapter.ChatMsgBean;
import com.norvatro.smartcampus.bean.adapter.ChatUserBean;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.view.chat.ChatView;
import com.norvatro.smartcampus.view.dialog.VolumeDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Receives JMessage events through its onEvent methods once onCreate registers it; all list state
 * lives in msgListAdapter, where position 0 is the newest message.
 */
public class GroupChatActivity extends TitleActivity {

    /**
     * Values of msg.what for handler: REFRESH_LIST inserts a bean at the start of the list, and
     * REFRESH_ITEM redraws a bean that is already in it.
     */
    private static final int REFRESH_LIST = 0;
    private static final int REFRESH_ITEM = 1;

    /**
     * Filled from the "ChatGroupId" extra in init, and 0 when the extra is absent; every send, the
     * conversation lookup and the incoming-message filter use it.
     */
    private long groupId;

    private ChatView chatView;
    private MsgListAdapter<ChatMsgBean> msgListAdapter;
    private TextView pressSpeakText;

    /**
     * Set only in onKeyDown, where true lets the back key reach the superclass.
     */
    private boolean isBack = false;

    private Conversation conversation;

    private InputMethodManager inputMethodManager;
    private Window window;

    /**
     * Created lazily on the executor thread by setRecorder and set back to null by
     * releaseRecorder, so each recording gets a new instance.
     */
    private MediaRecorder mediaRecorder;
    private VolumeDialog volumeDialog;
    /**
     * startTime is written on the executor thread just before prepare, and endTime on the UI
     * thread when the finger lifts; their difference in whole seconds is the voice duration.
     */
    private long startTime, endTime;
    /**
     * File of the current recording, created anew for each recording and named after the current
     * time in milliseconds; recordFail deletes it and clears the field.
     */
    private File audioFile;
    private Timer updateVolumeTimer;
    private TimerTask updateVolumeTimerTask;
    /**
     * Divisor for the recorder's maximum amplitude in updateVolume; with 600, an amplitude of 1200
     * gives a ratio of 2.
     */
    private int BASE = 600;
    private int SPACE = 300;// 间隔取样时间

    /**
     * Runs the start and stop steps of each recording so that MediaRecorder work stays off the UI
     * thread.
     */
    private ExecutorService executorService;

    /**
     * Built on the thread that creates the activity, so the Timer task can post here and the
     * dialog is changed on the UI thread; msg.what is ignored.
     */
    @SuppressLint("HandlerLeak")
    private final Handler updateVolumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateVolume(volumeDialog);
        }
    };

    /**
     * Receives recording outcomes from executor tasks: 100 carries the file in obj and the
     * whole-second duration in arg1; every branch ends in releaseRecorder, so the dialog closes
     * and the recorder is freed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100: // 录音成功
                    File file = (File) msg.obj;
                    int duration = msg.arg1;
                    cn.jpush.im.android.api.model.Message message = null;
                    try {
                        // The message is sent first; its sender, creation time and group then fill
                        // the bean built below.
                        message = JMessageClient.createGroupVoiceMessage(groupId, file, duration);
                        jIMSendMessage(message);

                        ChatMsgBean chatMsgBean = new ChatMsgBean(null, IMessage.MessageType.SEND_VOICE.ordinal());
                        ChatUserBean chatUserBean = new ChatUserBean();
                        chatUserBean.setAppKey(message.getFromUser().getAppKey());
                        chatUserBean.setJIMUsername(message.getFromUser().getUserName());
                        setDisplayName(message, chatUserBean);
                        chatUserBean.setAvatarFilePath(message.getFromUser().getAvatarFile() == null ? "" : message.getFromUser().getAvatarFile().getAbsolutePath());
                        chatMsgBean.setUserInfo(chatUserBean);
                        chatMsgBean.setMediaFilePath(file.getAbsolutePath());
                        chatMsgBean.setDuration(duration);
                        chatMsgBean.setTimeString(DateUtil.formatChatTime(message.getCreateTime()));

                        // The bean goes in at the start of the list, which is its newest end.
                        msgListAdapter.addToStart(chatMsgBean, true);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    releaseRecorder();
                    break;
                case 101: // 录音失败
                    // Restores the button label and deletes the partial file before the recorder
                    // is freed.
                    pressSpeakText.setText(R.string.press_speak);
                    recordFail();
                    releaseRecorder();
                    Toast.makeText(GroupChatActivity.this, getResources().getString(R.string.record_fail), Toast.LENGTH_SHORT).show();
                    break;
                case 102: // 录音时间太短
                    pressSpeakText.setText(R.string.press_speak);
                    recordFail();
                    releaseRecorder();
                    Toast.makeText(GroupChatActivity.this, getResources().getString(R.string.time_too_short), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    
    /**
     * Lets download and event callbacks change the list through a handler built on the UI thread,
     * whatever thread the callbacks run on.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_ITEM:// 以item形式更新
                    msgListAdapter.updateMessage((ChatMsgBean) msg.obj);
                    break;
                case REFRESH_LIST:// 以list形式更新
                    msgListAdapter.addToStart((ChatMsgBean) msg.obj, true);
                    break;
            }
        }
    };

    /**
     * Must run first in onCreate, because initModel and the later steps read groupId.
     */
    private void init() {
        groupId = getIntent().getLongExtra("ChatGroupId", 0L);
        LogUtil.i("groupId: " + groupId);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        window = getWindow();

        // One thread at most, tasks in order; it ends after 10 s idle, so a stop that comes after
        // onDestroy still runs and nothing is shut down.
        executorService = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Builds msgListAdapter with an image loader that delegates to PictureLoader, then turns each
     * stored message of the conversation into a bean; it needs initModel to have run.
     */
    private void initCtrl() {
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                PictureLoader.circleLoad(GroupChatActivity.this, string, avatarImageView);
            }

            @Override
            public void loadImage(ImageView imageView, String string) {
                PictureLoader.simpleLoad(GroupChatActivity.this, string, imageView);
            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        msgListAdapter = new MsgListAdapter<>("", holdersConfig, imageLoader);

        if (conversation != null) {
            List<cn.jpush.im.android.api.model.Message> allMessage = conversation.getAllMessage();
            LogUtil.i("allMessage: " + allMessage.size());

            // An empty history leaves the adapter empty.
            if (allMessage.size() > 0) {
                List<ChatMsgBean> chatMsgBeanList = new ArrayList<>();
                for(final cn.jpush.im.android.api.model.Message message : allMessage) {
                    ContentType contentType = message.getContentType();

                    // Each stored message becomes one bean whose type is the ordinal of a send or
                    // receive MessageType, chosen by direction; an outgoing voice message, for
                    // example, gets SEND_VOICE.
                    final ChatMsgBean chatMsgBean = new ChatMsgBean();

                    switch (contentType) {
                        case text:
                            IMessage.MessageType messageType;
                            if (message.getDirect() == MessageDirect.send) {
                                messageType = IMessage.MessageType.SEND_TEXT;
                            } else {
                                messageType = IMessage.MessageType.RECEIVE_TEXT;
                            }
                            chatMsgBean.setType(messageType.ordinal());

                            String text = ((TextContent) message.getContent()).getText();
                            chatMsgBean.setText(text);
                            break;
                        case voice:
                            if (message.getDirect() == MessageDirect.send) {
                                messageType = IMessage.MessageType.SEND_VOICE;
                            } else {
                                messageType = IMessage.MessageType.RECEIVE_VOICE;
                            }
                            chatMsgBean.setType(messageType.ordinal());

                            VoiceContent voiceContent = (VoiceContent) message.getContent();
                            // Only the local path is used for voice; no download is started here.
                            chatMsgBean.setMediaFilePath(voiceContent.getLocalPath());
                            chatMsgBean.setDuration(voiceContent.getDuration());
                            break;
                        case image:
                            if (message.getDirect() == MessageDirect.send) {
                                messageType = IMessage.MessageType.SEND_IMAGE;
                            } else {
                                messageType = IMessage.MessageType.RECEIVE_IMAGE;
                            }
                            chatMsgBean.setType(messageType.ordinal());
                            // The raw message is kept so that a later click can download the
                            // original image.
                            chatMsgBean.setJpushMsg(message);

                            final ImageContent imageContent = (ImageContent) message.getContent();
                            final String localPath = imageContent.getLocalPath();
                            chatMsgBean.setOriginFilePath(localPath);
                            final String localThumbnail = imageContent.getLocalThumbnailPath();
                            chatMsgBean.setMediaFilePath(localThumbnail);
                            // The thumbnail is fetched only when neither the original nor the
                            // thumbnail exists locally; the bean is still added now, without a
                            // usable media path, and refreshed once the download succeeds.
                            if ((localPath == null || localPath.isEmpty()) && (localThumbnail == null || localThumbnail.isEmpty())) {
                                imageContent.downloadThumbnailImage(message, new DownloadCompletionCallback() {
                                    @Override
                                    public void onComplete(int status, String desc, File file) {
                                        if (status == 0) {
                                            chatMsgBean.setMediaFilePath(file.getAbsolutePath());

                                            // The callback posts to handler so that updateMessage
                                            // runs on the UI thread; a failed download (status not
                                            // 0) leaves the bean as it is.
                                            Message message = Message.obtain();
                                            message.what = REFRESH_ITEM;
                                            message.obj = chatMsgBean;
                                            handler.sendMessage(message);
                                        }
                                    }
                                });
                            }
                            break;
                        case eventNotification:
                            EventNotificationContent eventNotificationContent = (EventNotificationContent) message.getContent();
                            chatMsgBean.setType(IMessage.MessageType.EVENT.ordinal());
                            String eventText = eventNotificationContent.getEventText();

                            chatMsgBean.setText(eventText);
                            break;
                        default:
                            // 其他类型的消息不显示
                            continue;
                    }

                    // Event notices carry no sender, so only the other beans get a ChatUserBean,
                    // which the avatar click later casts back.
                    if (chatMsgBean.getType() != IMessage.MessageType.EVENT.ordinal()) {
                        final UserInfo userInfo = message.getFromUser();
                        ChatUserBean chatUserBean = new ChatUserBean();
                        chatUserBean.setAppKey(userInfo.getAppKey());
                        chatUserBean.setJIMUsername(userInfo.getUserName());
                        setDisplayName(message, chatUserBean);
                        chatUserBean.setAvatarFilePath(userInfo.getAvatarFile() == null ? "" : userInfo.getAvatarFile().getAbsolutePath());
                        chatMsgBean.setUserInfo(chatUserBean);
                    }

                    // Every bean, events included, gets a formatted creation time.
                    chatMsgBean.setTimeString(DateUtil.formatChatTime(message.getCreateTime()));

                    chatMsgBeanList.add(chatMsgBean);
                }

                // Reversing puts the last message of getAllMessage first, so after addToEnd it
                // sits at position 0, where addToStart inserts and scrollToBottom scrolls.
                Collections.reverse(chatMsgBeanList);
                msgListAdapter.addToEnd(chatMsgBeanList);
            }
        }
    }

    /**
     * Reuses the stored group conversation or creates one, so conversation is non-null for
     * initCtrl and onActivityResult.
     */
    private void initModel() {
        conversation = JMessageClient.getGroupConversation(groupId);
        if (conversation == null) {
            conversation = Conversation.createGroupConversation(groupId);
        }
    }

    /**
     * Must run before setListener, which attaches listeners to the chatView and pressSpeakText
     * found here.
     */
    private void initView() {
        setTitle(getResources().getString(R.string.group_chat));

        showForwardImg(R.drawable.icon_group_chat);

        chatView = findViewById(R.id.chat_view);
        chatView.initModule();
        pressSpeakText = chatView.getChatInputView().getPressSpeakText();
        // Starts with the normal background; the touch listener swaps it to the pressed drawable
        // and back.
        pressSpeakText.setBackground(getResources().getDrawable(R.drawable.shape_record_voice_normal));

        volumeDialog = new VolumeDialog(this, R.style.BaseDialog);
    }

    /**
     * The completion callback is attached before sendMessage so it is in place when the send
     * finishes; only a successful send (status 0) broadcasts the group id so that listeners
     * refresh the conversation.
     */
    private void jIMSendMessage(final cn.jpush.im.android.api.model.Message jpushMessage) {
        jpushMessage.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                if (status == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("ChatGroupId", groupId);
                    intent.setAction("com.gykjewm.wrs.intellicampus.updateconversation");
                    sendBroadcast(intent);
                }
            }
        });
        JMessageClient.sendMessage(jpushMessage);
    }

    /**
     * Called for failed and too-short recordings so partial files do not stay in the cache
     * directory; when audioFile is null it does nothing.
     */
    private void recordFail() {
        LogUtil.i("recordFail()");
        if (audioFile != null) {
            LogUtil.i("prepare delete audioFile: " + audioFile.getAbsolutePath());
            audioFile.delete();
            audioFile = null;
        }
    }

    /**
     * Stops volume polling and hides the dialog before freeing the recorder; reset then release
     * follows the MediaRecorder lifecycle, and nulling the field makes setRecorder build a fresh
     * one.
     */
    private void releaseRecorder() {
        stopUpdateVolumeTimer();
        volumeDialog.dismiss();
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Besides clearing this conversation's count, it recomputes the app-wide unread total from all
     * conversations and broadcasts it, then asks for a conversation refresh; a null conversation
     * does nothing.
     */
    private void resetUnreadCount(Conversation conversation) {
        if (conversation != null) {
            conversation.resetUnreadCount();

            List<Conversation> conversationList =  JMessageClient.getConversationList();
            IntelliApplication.chatMsgUnreadAmount = IntelliApplication.getInstance().getConversationUnreadMsgAmount(conversationList);
            IntelliApplication.getInstance().sendUpdateUnreadBroadcast(3);

            Intent intent = new Intent();
            intent.putExtra("ChatGroupId", groupId);
            intent.setAction("com.gykjewm.wrs.intellicampus.updateconversation");
            sendBroadcast(intent);
        }
    }

    /**
     * Position 0 holds the newest message, so scrolling there shows the bottom of the chat.
     */
    private void scrollToBottom() {
        msgListAdapter.getLayoutManager().scrollToPosition(0);
    }

    /**
     * Picks the sender's name: the group member display name when the target group lists the
     * sender, otherwise the user's nickname; a message without a sender leaves the bean unchanged.
     */
    private void setDisplayName(final cn.jpush.im.android.api.model.Message jPushMessage, ChatUserBean chatUserBean) {
        if (jPushMessage == null || jPushMessage.getFromUser() == null) {
            return;
        }
        GroupInfo groupInfo = (GroupInfo) jPushMessage.getTargetInfo();
        if (groupInfo != null) {
            GroupMemberInfo groupMemberInfo = groupInfo.getGroupMember(jPushMessage.getFromUser().getUserName(), jPushMessage.getFromAppKey());
            if (groupMemberInfo != null) {
                chatUserBean.setDisplayName(groupMemberInfo.getDisplayName());
            } else {
                chatUserBean.setDisplayName(jPushMessage.getFromUser().getNickname());
            }
        } else {
            chatUserBean.setDisplayName(jPushMessage.getFromUser().getNickname());
        }
    }

    /**
     * Wires the input bar, the action grid, list touches, the record button, message and avatar
     * clicks and the title's forward button; chatView, pressSpeakText and msgListAdapter must
     * already exist.
     */
    private void setListener() {
        chatView.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean onSendTextMessage(CharSequence input) {
                // Empty input sends nothing and returns false.
                if (input.length() == 0) {
                    return false;
                }

                //发送文字消息
                final cn.jpush.im.android.api.model.Message jpushMessage = JMessageClient.createGroupTextMessage(groupId, input.toString());
                jIMSendMessage(jpushMessage);

                // The bean mirrors the outgoing message, taking its sender and time from it, so it
                // appears at once without waiting for the send result.
                ChatMsgBean chatMsgBean = new ChatMsgBean(input.toString(), IMessage.MessageType.SEND_TEXT.ordinal());
                ChatUserBean chatUserBean = new ChatUserBean();
                chatUserBean.setAppKey(jpushMessage.getFromUser().getAppKey());
                chatUserBean.setJIMUsername(jpushMessage.getFromUser().getUserName());
                setDisplayName(jpushMessage, chatUserBean);
                chatUserBean.setAvatarFilePath(jpushMessage.getFromUser().getAvatarFile() == null ? "" : jpushMessage.getFromUser().getAvatarFile().getAbsolutePath());
                chatMsgBean.setUserInfo(chatUserBean);
                chatMsgBean.setTimeString(DateUtil.formatChatTime(jpushMessage.getCreateTime()));

                msgListAdapter.addToStart(chatMsgBean, true);
                return true;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {
            }

            // Each input mode switch scrolls to the newest message and returns true.
            @Override
            public boolean switchToEmojiMode() {
                scrollToBottom();
                return true;
            }

            @Override
            public boolean switchToActionGridMode() {
                scrollToBottom();
                return true;
            }

            @Override
            public boolean switchToInputMode() {
                scrollToBottom();
                return true;
            }

            @Override
            public boolean switchToVoiceMode() {
                scrollToBottom();
                return true;
            }
        });

        ActionGridAdapter actionGridAdapter = chatView.getChatInputView().getActionGridAdapter();
        actionGridAdapter.setOnItemClickListener(new ActionGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                switch (position) {
                    // Position 0 opens the gallery for up to 9 images, and position 1 opens the
                    // same screen with "TAKE" set and a limit of 1; both use request code 5, which
                    // onActivityResult matches.
                    case 0:
                        ImagePicker.getInstance().setSelectLimit(9);
                        intent = new Intent(GroupChatActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, 5);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(1);
                        intent = new Intent(GroupChatActivity.this, ImageGridActivity.class);
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, 5);
                        break;
                }
            }
        });

        chatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A press outside the input view closes an open menu and hides the keyboard; a
                // press matching the input view's id only scrolls, closes the menu when the
                // keyboard is down, and returns early.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        final ChatInputView chatInputView = chatView.getChatInputView();

                        //当聊天列表被点击时，如果软键盘和底部菜单显示，则隐藏底部菜单
                        if (view.getId() == chatInputView.getInputView().getId()) {
                            scrollToBottom();
                            if (chatInputView.getMenuState() == View.VISIBLE && !chatInputView.getSoftInputState()) {
                                chatInputView.dismissMenuAndResetSoftMode();
                            }
                            return false;
                        } else {
                            if (chatInputView.getMenuState() == View.VISIBLE) {
                                chatInputView.dismissMenuLayout();
                            }
                        }

                        try {
                            View v = GroupChatActivity.this.getCurrentFocus();
                            if (inputMethodManager != null && v != null) {
                                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                // STATE_ALWAYS_HIDDEN keeps the keyboard from reopening, and the
                                // input view's own soft-input flag is set to false to match.
                                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                view.clearFocus();
                                chatInputView.setSoftInputState(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // performClick on lift lets click listeners and accessibility see the tap;
                        // returning false lets the view still handle the touch itself.
                        view.performClick();
                        break;
                }
                return false;
            }
        });

        // Returning true claims the whole gesture, so the UP or CANCEL that ends the hold reaches
        // this listener.
        pressSpeakText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressSpeakText.setBackground(getResources().getDrawable(R.drawable.shape_record_voice_press));
                        // Recording starts only when RECORD_AUDIO is granted (request code 3); the
                        // press itself already shows the pressed background.
                        checkPermission(Manifest.permission.RECORD_AUDIO, 3, new OnPermissionGrantedListener() {
                            @Override
                            public void onGranted(boolean isAllGranted) {
                                if (isAllGranted) {
                                    startRecord();
                                }
                            }
                        });
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        pressSpeakText.setBackground(getResources().getDrawable(R.drawable.shape_record_voice_normal));
                        // The lift always queues the stop; if no recorder was started, the stop
                        // task's RuntimeException ends in code 101.
                        stopRecord();
                        break;
                }
                return true;
            }
        });

        msgListAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<ChatMsgBean>() {
            @Override
            public void onMessageClick(final ChatMsgBean message) {
                // Only image beans react to a click; clicks on other types do nothing.
                if (message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal() || message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                    ArrayList<ImageItem> imageItems = new ArrayList<>();

                    boolean isShowLookOrigin = false;
                    ImageItem imageItem = new ImageItem();
                    // Without a local original the viewer shows the thumbnail and offers a button
                    // to load the original; with one it shows the original directly.
                    if (message.getOriginFilePath() == null || message.getOriginFilePath().isEmpty()) {
                        imageItem.path = message.getMediaFilePath();

                        isShowLookOrigin = true;

                        final cn.jpush.im.android.api.model.Message jpushMsg = message.getJpushMsg();
                        // The listener is static on ImageScanActivity, so each opened
                        // thumbnail-only image replaces it, and it downloads for the last image
                        // clicked.
                        ImageScanActivity.setOnLookOriginClickListener(new ImageScanActivity.OnLookOriginClickListener() {
                            @Override
                            public void onClick(final View fullImgSizeTv, final View progressBar) {
                                jpushMsg.setOnContentDownloadProgressCallback(new ProgressUpdateCallback() {
                                    @Override
                                    public void onProgressUpdate(double progress) {
                                        LogUtil.i("progress: " + progress);
                                        TextView progressText = (TextView) fullImgSizeTv;
                                        // Progress is a fraction: 0.456 becomes 45 and shows
                                        // "45%", and at 1.0 the text shows done and the bar hides.
                                        int value = (int) (progress * 100);
                                        if (value == 100) {
                                            progressText.setText("已完成");
                                            progressBar.setVisibility(View.GONE);
                                        } else {
                                            progressText.setText(value + "%");
                                        }
                                    }
                                });

                                final ImageContent imageContent = (ImageContent) jpushMsg.getContent();
                                imageContent.downloadOriginImage(jpushMsg, new DownloadCompletionCallback() {
                                    @Override
                                    public void onComplete(int status, String desc, File file) {
                                        if (status == 0) {
                                            String path = file.getAbsolutePath();
                                            LogUtil.i("file path: " + path + "file size: " + file.length());
                                            // The bean keeps the original's path, so a later click
                                            // shows the original without downloading again; the
                                            // static callback hands the file to whoever set it.
                                            message.setOriginFilePath(path);
                                            msgListAdapter.updateMessage(message);

                                            if (onOriginImageCompleteCallback != null) {
                                                onOriginImageCompleteCallback.onComplete(file);
                                            }
                                        }
                                    }
                                });

                            }
                        });
                    } else {
                        imageItem.path = message.getOriginFilePath();
                    }
                    LogUtil.i("send image path: " + imageItem.path);
                    imageItems.add(imageItem);

                    // The viewer gets a one-item list opened at index 0, under request code 6.
                    Intent intent = new Intent( GroupChatActivity.this, ImageScanActivity.class);
                    intent.putExtra("extra_image_items", imageItems);
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra("extra_is_show_look_origin", isShowLookOrigin);
                    startActivityForResult(intent, 6);
                }
            }
        });

        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchGroupInfo(GroupChatActivity.this, groupId);
            }
        });

        msgListAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<ChatMsgBean>() {
            @Override
            public void onAvatarClick(ChatMsgBean message) {
                // The cast relies on every non-event bean carrying a ChatUserBean, as each bean
                // built in this class does.
                ChatUserBean chatUserBean = (ChatUserBean) message.getFromUser();
                Intents.launchDetailInfo(GroupChatActivity.this, chatUserBean.getJIMUsername(), chatUserBean.getAppKey(), chatUserBean.getDisplayName());
            }
        });
    }

    /**
     * Implemented elsewhere to receive the downloaded original image file; set through the static
     * setter and called after each successful original download.
     */
    public interface OnOriginImageCompleteCallback {
        void onComplete(File file);
    }

    public static void setOnOriginImageCompleteCallback(OnOriginImageCompleteCallback onOriginImageCompleteCallback1) {
        GroupChatActivity.onOriginImageCompleteCallback = onOriginImageCompleteCallback1;
    }

    /**
     * Static, so it is shared by all instances of this activity and stays set until it is
     * replaced.
     */
    private static OnOriginImageCompleteCallback onOriginImageCompleteCallback;

    /**
     * Called on the executor thread; it configures in the order MediaRecorder requires (output
     * format after source, encoder after format) and does nothing when a recorder already exists.
     */
    private void setRecorder() {
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioSamplingRate(44100);  //采样率44100是目前的标准，但是某些设备仍然支持22050，16000，11025
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioEncodingBitRate(96000); //比率越大，音质越高
        }
    }

    /**
     * The dialog, timer and label change at once on the UI thread; the recorder work is queued so
     * that the matching stop task runs after it.
     */
    private void startRecord() {
        volumeDialog.show();
        volumeDialog.updateVolume(R.drawable.img_volume_1);
        startUpdateVolumeTimer();
        pressSpeakText.setText(R.string.release_stop);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                setRecorder();
                // MPEG_4 with AAC matches the .m4a name; the file goes in the directory
                // FileUtil.getExternalCacheAppDir returns.
                audioFile = new File(FileUtil.getExternalCacheAppDir(GroupChatActivity.this), System.currentTimeMillis() + ".m4a");
                LogUtil.i("prepared audioFile: " + audioFile.getAbsolutePath());
                // The output file must be set before prepare.
                mediaRecorder.setOutputFile(audioFile.getAbsolutePath());

                try {
                    startTime = System.currentTimeMillis();
                    LogUtil.i("startTime: " + DateUtil.calendarToDateString(DateUtil.millisToCalendar(startTime)));
                    LogUtil.i("prepare()");
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                } catch (Exception e) {
                    LogUtil.i("record fail exception");
                    mHandler.sendEmptyMessage(101);   // 给handle发送消息
                }
            }
        });
    }

    /**
     * Stops any old timer first, so repeated presses never leave two running; a new Timer is
     * needed because a cancelled one cannot be scheduled again.
     */
    private void startUpdateVolumeTimer() {
        LogUtil.i("startUpdateVolumeTimer()");
        stopUpdateVolumeTimer();
        updateVolumeTimer = new Timer();
        updateVolumeTimerTask = new TimerTask() {
            @Override
            public void run() {
                updateVolumeHandler.sendEmptyMessage(0);
            }
        };
        // The first tick comes at once, then one every SPACE (300) ms; the task only posts,
        // because updateVolume changes the dialog.
        updateVolumeTimer.schedule(updateVolumeTimerTask, 0, SPACE);
    }

    /**
     * endTime is taken on the UI thread at release, so any delay before the queued stop task runs
     * does not lengthen the duration.
     */
    private void stopRecord() {
        pressSpeakText.setText(R.string.press_speak);
        endTime = System.currentTimeMillis();  // 结束时间

        // The stop runs on the same single-thread executor as the start, so it always comes after
        // the recorder has been created and started.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.i("endTime: " + DateUtil.calendarToDateString(DateUtil.millisToCalendar(endTime)));
                    // Integer division truncates: a hold of 1999 ms gives 1 and is rejected as too
                    // short, while 2000 ms gives 2 and is sent.
                    int duration = (int) ((endTime - startTime) / 1000);   // 录音时间
                    LogUtil.i("record time: " + duration);

                    // If stop() throws, for example because the recorder never started, the catch
                    // below reports it as a failed recording (101).
                    mediaRecorder.stop();  // 停止录音

                    // 录音时间至少2秒才发送
                    if (duration >= 2) {
                        Message message = Message.obtain();
                        // The file and duration travel in the message, so mHandler uses the values
                        // captured at this point.
                        message.obj = audioFile;
                        message.what = 100;
                        message.arg1 = duration;
                        mHandler.sendMessage(message);
                    } else {
                        LogUtil.i("record too short");
                        mHandler.sendEmptyMessage(102);
                    }


                } catch (RuntimeException e) { // 停止录音的时候抛出异常，表示没有录到声音就停止了録音
                    LogUtil.i("record fail");
                    mHandler.sendEmptyMessage(101);
                }
            }
        });
    }

    /**
     * Cancels both the Timer and its task and clears the fields; with nothing running it does
     * nothing.
     */
    private void stopUpdateVolumeTimer() {
        if (updateVolumeTimer != null) {
            updateVolumeTimer.cancel();
            updateVolumeTimer = null;
        }

        if (updateVolumeTimerTask != null) {
            updateVolumeTimerTask.cancel();
            updateVolumeTimerTask = null;
        }
    }

    /**
     * Worked numbers: amplitude 1200 / 600 gives ratio 2, then 20·log10(2) ≈ 6 dB and 6/4 = 1, so
     * picture 2; amplitude 6000 gives ratio 10, then 20 dB and 20/4 = 5, so picture 6; a ratio of
     * 1 or 0 keeps db at 0, so picture 1.
     */
    private void updateVolume(VolumeDialog volumeDialog) {
        LogUtil.i("updateVolume()");
        if (mediaRecorder != null && volumeDialog != null) {
            int ratio = mediaRecorder.getMaxAmplitude() / BASE;  // 取值范围0—32767
            int db = 0;
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }

            // db/4 from 0 to 5 maps to the six pictures; ratios of 16 or more (amplitude from
            // 9600) give 6 or above, match no case, and the dialog keeps its last picture.
            switch (db / 4) {
                case 0:
                    volumeDialog.updateVolume(R.drawable.img_volume_1);
                    break;
                case 1:
                    volumeDialog.updateVolume(R.drawable.img_volume_2);
                    break;
                case 2:
                    volumeDialog.updateVolume(R.drawable.img_volume_3);
                    break;
                case 3:
                    volumeDialog.updateVolume(R.drawable.img_volume_4);
                    break;
                case 4:
                    volumeDialog.updateVolume(R.drawable.img_volume_5);
                    break;
                case 5:
                    volumeDialog.updateVolume(R.drawable.img_volume_6);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only resultCode 1004 with a non-null intent and request code 5, the code the
        // action grid uses.
        if (resultCode == 1004) {
            if (intent != null) {
                ArrayList<ImageItem> imgList;
                if (requestCode == 5) {
                    imgList = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");

                    if (imgList != null) {
                        // Each picked image is sent as its own message; ImageContent is built
                        // asynchronously, and an image whose build fails (status not 0) is skipped
                        // without notice.
                        for (final ImageItem item : imgList) {
                            File file = new File(item.path);
                            ImageContent.createImageContentAsync(file, new ImageContent.CreateImageContentCallback() {
                                @Override
                                public void gotResult(int status, String desc, ImageContent imageContent) {
                                    if (status == 0) {
                                        // The message is created through the conversation from
                                        // initModel, so it targets this group.
                                        final cn.jpush.im.android.api.model.Message messageBean = conversation.createSendMessage(imageContent);
                                        final ChatMsgBean chatMsgBean = new ChatMsgBean(null, IMessage.MessageType.SEND_IMAGE.ordinal());
                                        ChatUserBean chatUserBean = new ChatUserBean();
                                        chatUserBean.setAppKey(messageBean.getFromUser().getAppKey());
                                        chatUserBean.setJIMUsername(messageBean.getFromUser().getUserName());
                                        setDisplayName(messageBean, chatUserBean);
                                        chatUserBean.setAvatarFilePath(messageBean.getFromUser().getAvatarFile() == null ? "" : messageBean.getFromUser().getAvatarFile().getAbsolutePath());
                                        chatMsgBean.setUserInfo(chatUserBean);
                                        chatMsgBean.setTimeString(DateUtil.formatChatTime(messageBean.getCreateTime()));
                                        chatMsgBean.setOriginFilePath(item.path);
                                        chatMsgBean.setMediaFilePath(item.path);

                                        // runOnUiThread makes the insert happen on the UI thread
                                        // whatever thread this callback runs on; the status
                                        // becomes SEND_GOING right after the insert.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                msgListAdapter.addToStart(chatMsgBean, true);
                                                chatMsgBean.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                                            }
                                        });

                                        messageBean.setOnContentUploadProgressCallback(new ProgressUpdateCallback() {
                                            @Override
                                            public void onProgressUpdate(double progress) {
                                                LogUtil.i("progress: " + progress);
                                                // Progress 0.37 shows "37"; only a full 100 marks
                                                // the bean SEND_SUCCEED.
                                                int value = (int) (progress * 100);
                                                if (value == 100) {
                                                    chatMsgBean.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                                }
                                                chatMsgBean.setProgress(String.valueOf(value));
                                                msgListAdapter.updateMessage(chatMsgBean);
                                            }
                                        });

                                        // The progress callback is attached before sending so that
                                        // no update is missed.
                                        jIMSendMessage(messageBean);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * The order matters: init sets groupId, initModel needs it to find the conversation, initView
     * builds the views, initCtrl builds the adapter from the conversation, and setListener needs
     * both; the adapter is then attached and scrolled to position 0, the newest message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);

        JMessageClient.registerEventReceiver(this);

        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        chatView.setAdapter(msgListAdapter);
        msgListAdapter.getLayoutManager().scrollToPosition(0);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered so no events reach a destroyed activity, and leaving the
        // chat counts its messages as read and stops a voice still playing.
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
        resetUnreadCount(conversation);
        msgListAdapter.releaseVoice();
    }

    /**
     * Called by JMessage for each new message once registered; it builds one bean per supported
     * content type and posts it as REFRESH_LIST, so the insert runs on the UI thread.
     */
    public void onEvent(MessageEvent event) {
        LogUtil.i("收到消息事件");
        final cn.jpush.im.android.api.model.Message msg = event.getMessage();
        // Messages of other chats are not shown here.
        if (!(msg.getTargetInfo() instanceof GroupInfo) || ((GroupInfo) msg.getTargetInfo()).getGroupID() != groupId) {
            return;
        }
        ChatMsgBean chatMsgBean = null;
        if (msg.getContentType() == ContentType.text) {
            LogUtil.i("收到文字消息");
            TextContent textContent = (TextContent) msg.getContent();
            chatMsgBean = new ChatMsgBean(textContent.getText(), IMessage.MessageType.RECEIVE_TEXT.ordinal());
        } else if (msg.getContentType() == ContentType.voice) {
            VoiceContent voiceContent = (VoiceContent) msg.getContent();
            chatMsgBean = new ChatMsgBean(null, IMessage.MessageType.RECEIVE_VOICE.ordinal());
            chatMsgBean.setMediaFilePath(voiceContent.getLocalPath());
            chatMsgBean.setDuration(voiceContent.getDuration());
        } else if (msg.getContentType() == ContentType.image) {
            final ImageContent imageContent = (ImageContent) msg.getContent();
            chatMsgBean = new ChatMsgBean(null, IMessage.MessageType.RECEIVE_IMAGE.ordinal());
            chatMsgBean.setJpushMsg(msg);

            final String localPath = imageContent.getLocalPath();
            LogUtil.i("localPath: " + localPath);
            chatMsgBean.setOriginFilePath(localPath);

            final String localThumbnail = imageContent.getLocalThumbnailPath();
            LogUtil.i("localThumbnail: " + localThumbnail);
            final ChatMsgBean finalMessageBean = chatMsgBean;
            // A received image without a local thumbnail appears only after its thumbnail download
            // succeeds; sender and time are filled in the callback, and the early return means a
            // failed download never shows the message.
            if (localThumbnail == null || localThumbnail.isEmpty()) {
                imageContent.downloadThumbnailImage(msg, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int status, String desc, File file) {
                        if (status == 0) {
                            UserInfo userInfo = msg.getFromUser();
                            ChatUserBean chatUserBean = new ChatUserBean();
                            chatUserBean.setJIMUsername(userInfo.getUserName());
                            chatUserBean.setAppKey(userInfo.getAppKey());
                            setDisplayName(msg, chatUserBean);
                            chatUserBean.setAvatarFilePath(userInfo.getAvatarFile() == null ? "" : userInfo.getAvatarFile().getAbsolutePath());
                            finalMessageBean.setUserInfo(chatUserBean);
                            finalMessageBean.setTimeString(DateUtil.formatChatTime(msg.getCreateTime()));
                            finalMessageBean.setMediaFilePath(file.getAbsolutePath());

                            Message message1 = Message.obtain();
                            message1.what = REFRESH_LIST;
                            message1.obj = finalMessageBean;
                            handler.sendMessage(message1);
                        }
                    }
                });

                return;
            } else {
                // With a thumbnail on disk, the bean goes on to the shared sender and time code
                // below.
                chatMsgBean.setMediaFilePath(localThumbnail);
            }
        } else if (msg.getContentType() == ContentType.eventNotification) {
            EventNotificationContent eventNotificationContent = (EventNotificationContent) msg.getContent();
            chatMsgBean = new ChatMsgBean(eventNotificationContent.getEventText(), IMessage.MessageType.EVENT.ordinal());
        }

        // Content types other than text, voice, image and event notification produce no bean and
        // are only logged.
        if (chatMsgBean == null) {
            LogUtil.e("收到未知类型消息，请检查");
            return;
        }

        if (chatMsgBean.getType() != IMessage.MessageType.EVENT.ordinal()) {
            UserInfo userInfo = msg.getFromUser();
            ChatUserBean chatUserBean = new ChatUserBean();
            chatUserBean.setJIMUsername(userInfo.getUserName());
            chatUserBean.setAppKey(userInfo.getAppKey());
            setDisplayName(msg, chatUserBean);
            chatUserBean.setAvatarFilePath(userInfo.getAvatarFile() == null ? "" : userInfo.getAvatarFile().getAbsolutePath());
            chatMsgBean.setUserInfo(chatUserBean);
        }
        chatMsgBean.setTimeString(DateUtil.formatChatTime(msg.getCreateTime()));

        Message message = Message.obtain();
        message.what = REFRESH_LIST;
        message.obj = chatMsgBean;
        handler.sendMessage(message);
    }

    public void onEvent(OfflineMessageEvent event) {
        ChatMsgBean messageBean = null;
        for(cn.jpush.im.android.api.model.Message message : event.getOfflineMessageList()) {
            if (message.getContentType() == ContentType.eventNotification) {
                EventNotificationContent eventNotificationContent = (EventNotificationContent) message.getContent();
                messageBean = new ChatMsgBean(eventNotificationContent.getEventText(), IMessage.MessageType.EVENT.ordinal());
            }
        }
    }

    /**
     * The back key first closes an open menu and is consumed; only when the menu is hidden does it
     * reach the superclass. In both cases the soft keyboard is hidden and the input view's flag is
     * cleared.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.i("onKeyDown()");
            final ChatInputView chatInputView = chatView.getChatInputView();
            LogUtil.i("menuState: " + chatInputView.getMenuState());

            if (chatInputView.getMenuState() == View.VISIBLE) {
                chatInputView.dismissMenuLayout();
                isBack = false;
            } else {
                isBack = true;
            }

            try {
                View v = this.getCurrentFocus();
                if (inputMethodManager != null && v != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    chatInputView.setSoftInputState(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isBack) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        } else {
            // All other keys get the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
