/*
 * Lists the user's chat conversations from the JMessage IM client and keeps the list current
 * through IM events and an app broadcast. onCreateView registers this fragment for IM events,
 * registers the broadcast receiver and checks the chat account. It then loads the current
 * conversations and builds the views, a long-press popup and the adapter. Tapping an item opens
 * its group chat. Long-pressing stores the item's position and shows a popup whose delete action
 * removes that group conversation and recomputes the unread count. Both registrations are undone
 * in onDestroy.
 */
package com.norvatro.smartcampus.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ConversationAdapter;
import com.norvatro.smartcampus.base.BaseFragment;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.DisplayUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends BaseFragment {
    /**
     * Snapshot of the conversations given to the adapter; the click and delete handlers index into
     * it by adapter position.
     */
    private List<Conversation> conversationList;
    private RecyclerView recyclerView;
    private ConversationAdapter conversationAdapter;
    private PopupWindow popupWindow;
    /**
     * Position of the last long-pressed item. The long-click handler writes it and the popup's
     * delete action reads it.
     */
    private int longClickItemPosition = 0;
    private LinearLayout noDataLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        // Registers this object so the IM client delivers events to the onEventMainThread methods;
        // onDestroy undoes this.
        JMessageClient.registerEventReceiver(this);
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        init();
        initModel();
        initView(view);
        initCtrl();
        setListener();
        recyclerView.setAdapter(conversationAdapter);
        return view;
    }

    private void init() {
        // 注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampus.updateconversation");
        // Registered on the host activity, so onDestroy must unregister it from the same activity.
        getActivity().registerReceiver(updateConversationReceiver, intentFilter);
        // Visitors only get a toast; the account check below runs only for users who are not
        // visitors.
        if (PreferenceUtil.isVisitor()) {
            ToastUtil.longToast(getActivity(), "游客身份无法使用聊天功能");
        } else {
            // 检验聊天账号信息
            UserInfo userInfo = cn.jpush.im.android.api.JMessageClient.getMyInfo();
            LogUtil.i("myInfo: " + userInfo);
            LogUtil.i("UserInfo", "myInfo: " + userInfo);
            // A null user or an empty user name makes chat unusable, so the dialog's only action
            // logs the user out.
            if (userInfo == null || userInfo.getUserName() == null || userInfo.getUserName().isEmpty()) {
                DialogUtil.showSingleActionDialog(getActivity(), getResources().getString(R.string.warm_tip), "聊天账号有误", getResources().getString(R.string.resume_login),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                IntelliApplication.getInstance().logout(getActivity());
                            }
                        });
            }
        }
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs here, before any long click can happen, so popupWindow is already set when the
        // long-click handler shows it.
        setPopupWindow();
        noDataLayout = view.findViewById(R.id.no_data_layout);
        view.findViewById(R.id.group_list_text).setOnClickListener(v -> Intents.launchGroupList(getActivity()));
        view.findViewById(R.id.new_friend_text).setOnClickListener(v -> Intents.launchNewFriend(getActivity()));
        view.findViewById(R.id.chat_setting_text).setOnClickListener(v -> Intents.launchChatSetting(getActivity()));
    }

    private void initCtrl() {
        conversationAdapter = new ConversationAdapter(getActivity(), conversationList, noDataLayout);
        // Checks at once so the no-data layout matches the initial list, which may be empty.
        conversationAdapter.checkIsEmptyData();
    }

    private void initModel() {
        conversationList = new ArrayList<>();
        // A null result leaves the list empty instead of failing in addAll.
        if (cn.jpush.im.android.api.JMessageClient.getConversationList() != null) {
            conversationList.addAll(cn.jpush.im.android.api.JMessageClient.getConversationList());
        }
    }

    public static Fragment newInstance() {
        return new ConversationFragment();
    }

    private void setListener() {
        conversationAdapter.setOnItemClickListener(new ConversationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every conversation is treated as a group chat: the target is cast to GroupInfo
                // and its ID opens the chat screen.
                GroupInfo groupInfo = (GroupInfo) conversationList.get(position).getTargetInfo();
                Intents.launchGroupChat(getActivity(), groupInfo.getGroupID());
            }
        });
        conversationAdapter.setOnItemLongClickListener(new ConversationAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                longClickItemPosition = position;
                // The x offset is half the display width minus 60dp, and the y offset is -25dp.
                // For example, if getDisplayWidth returns 1080 and dip2px gives 180 for 60dp, x is
                // 540-180=360.
                popupWindow.showAsDropDown(view, DisplayUtil.getDisplayWidth(getActivity()) / 2 - DisplayUtil.dip2px(getActivity(), 60),
                        -DisplayUtil.dip2px(getActivity(), 25));
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                // Dims the activity window while the popup is shown; the dismiss listener sets
                // alpha back to 1.
                layoutParams.alpha = 0.9f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(layoutParams);
            }
        });
    }

    private void setPopupWindow() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View contentView = layoutInflater.inflate(R.layout.popup_conversation_operate, null);
        TextView deleteTextView = contentView.findViewById(R.id.delete_this_conversation);
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the conversation at the remembered long-press position from the IM
                // client, then reloads the full list from the client.
                cn.jpush.im.android.api.JMessageClient.deleteGroupConversation(((GroupInfo) conversationList.get(longClickItemPosition).getTargetInfo()).getGroupID());
                List<Conversation> newConversationList = cn.jpush.im.android.api.JMessageClient.getConversationList();
                if (newConversationList != null) {
                    conversationAdapter.updateData(newConversationList);
                }
                // Recomputes the app-wide unread chat count from the reloaded list, then sends an
                // unread-update broadcast with argument 3.
                IntelliApplication.chatMsgUnreadAmount = IntelliApplication.getInstance().getConversationUnreadMsgAmount(newConversationList);
                IntelliApplication.getInstance().sendUpdateUnreadBroadcast(3);
                popupWindow.dismiss();
            }
        });
        // The fourth argument makes the popup focusable, so it takes input while shown.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false does not consume the touch, so the popup handles it normally.
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getActivity().getWindow().setAttributes(layoutParams);
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private BroadcastReceiver updateConversationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The group ID comes from the "ChatGroupId" extra, defaulting to 0; a conversation is
            // added only if the client finds one for that ID.
            long groupId = intent.getLongExtra("ChatGroupId", 0);
            Conversation conversation = JMessageClient.getGroupConversation(groupId);
            if (conversation != null) {
                conversationAdapter.addData(conversation);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
        // Undoes the IM event registration from onCreateView and the broadcast registration from
        // init.
        getActivity().unregisterReceiver(updateConversationReceiver);
    }

    public void onEventMainThread(ConversationRefreshEvent event) {
        LogUtil.i("收到会话刷新事件");
        if (cn.jpush.im.android.api.JMessageClient.getConversationList() != null) {
            // A refresh event replaces the adapter's data with the client's full conversation
            // list; it is skipped when the client returns null.
            conversationAdapter.updateData(JMessageClient.getConversationList());
        }
    }

    public void onEventMainThread(MessageEvent event) {
        LogUtil.i("收到消息");
        Message message = event.getMessage();
        // Each incoming message is treated as a group message, and its group conversation is
        // fetched and passed to the adapter's addData.
        GroupInfo groupInfo = (GroupInfo) message.getTargetInfo();
        Conversation conversation = JMessageClient.getGroupConversation(groupInfo.getGroupID());
        if (conversation != null) {
            conversationAdapter.addData(conversation);
        }
    }
}
