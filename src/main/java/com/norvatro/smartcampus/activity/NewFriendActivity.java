/*
 * Lists the stored friend-add requests for the current user and lets the user accept or decline
 * each one through the JPush IM ContactManager. Requests are read from the local database by the
 * parent id for user type 2 or the student id for type 1, then passed to the adapter. A click
 * reads its row from datas by position. A broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, reloads the list when its custom action arrives. When the IM call
 * succeeds, the local record's flag and the adapter row are set to 2 for accepted or 1 for
 * declined, and the static callback, if set, is told the outcome.
 */
package com.norvatro.smartcampus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.FriendAddAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.adapter.FriendAddBean;
import com.norvatro.smartcampus.utils.DatabaseUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends TitleActivity {
    private List<FriendAddBean> datas;

    private RecyclerView    recyclerView;
    private FriendAddAdapter friendAddAdapter;

    /**
     * Receives 1 after an accepted invitation and 0 after a declined one, matching the values
     * passed in the two success branches below.
     */
    public interface OnHandledAddFriendCallback {
        void onAgree(int agreeOrNot);      //flag: 0--拒绝, 1--同意
    }

    /**
     * Static, so one callback is shared by every instance of this activity and stays set until it
     * is replaced through the setter.
     */
    public static OnHandledAddFriendCallback onHandledAddFriendCallback;
    /**
     * Created as a field so that init, the first step in onCreate, can register it; each matching
     * broadcast triggers a fresh load.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampus.updatesfriendaddapply");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Needs datas from initModel, which onCreate calls first; the first load happens here, before
     * the adapter is attached to the RecyclerView at the end of onCreate.
     */
    private void initCtrl() {
        friendAddAdapter = new FriendAddAdapter(this, datas);

        loadData();
    }

    private void initModel() {
        datas = new ArrayList<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.new_friend));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * User type picks the owner id for the query, as in updateList; any type other than 1 or 2
     * loads nothing.
     */
    private void loadData() {
        int userType = PreferenceUtil.getUserType();
        switch (userType) {
            case 2:
                friendAddAdapter.addData(DatabaseUtil.queryAllFriendAdd
                        (this, PreferenceUtil.getParentId()));
                break;
            case 1:
                friendAddAdapter.addData(DatabaseUtil.queryAllFriendAdd
                        (this, PreferenceUtil.getStudentId()));
                break;
        }
    }

    private void setListener() {
        friendAddAdapter.setOnActionBtnClickListener(new FriendAddAdapter.OnActionBtnClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The view id of the pressed button picks accept or decline; any other id is
                // ignored.
                switch (v.getId()) {
                    case R.id.agree_text:
                        LogUtil.i("datas.get(position).getFromUsername(): " + datas.get(position)
                                .getFromUsername() + ", datas.get(position)" +
                                ".getFromUserAppKey(): " + datas.get(position).getFromUserAppKey());

                        // Accepts on the IM server with the requester's username and app key; the
                        // database and the list change only when the callback reports code 0, and
                        // any other code is shown in a toast.
                        ContactManager.acceptInvitation(datas.get(position).getFromUsername(),
                                datas.get(position).getFromUserAppKey(), new BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String responseMessage) {
                                        LogUtil.i("responseCode: " + responseCode);

                                        if (responseCode == 0) {
                                            //同意好友邀请处理成功
                                            ToastUtil.shortToast(NewFriendActivity.this, "已同意");

                                            // Status 2 marks the request accepted, in both the
                                            // database record and the adapter row.
                                            updateList(position, 2);

                                            if (onHandledAddFriendCallback != null) onHandledAddFriendCallback.onAgree(1);
                                        } else ToastUtil.shortToast(NewFriendActivity.this, "Error code " + responseCode);
                                    }
                                });
                        break;
                    case R.id.refuse_text:
                        LogUtil.i("datas.get(position).getFromUsername(): " + datas.get(position)
                                .getFromUsername() + ", datas.get(position)" +
                                ".getFromUserAppKey(): " + datas.get(position).getFromUserAppKey());

                        // Declines with a fixed reason text; success marks the row with status 1
                        // and reports 0 to the callback.
                        ContactManager.declineInvitation(datas.get(position).getFromUsername(),
                                datas.get(position).getFromUserAppKey(), "sorry~", new
                                        BasicCallback() {
                                            @Override
                                            public void gotResult(int responseCode, String responseMessage) {
                                                LogUtil.i("responseCode: " + responseCode);

                                                if (responseCode == 0) {
                                                    //拒绝好友邀请处理成功
                                                    ToastUtil.shortToast(NewFriendActivity.this, "已拒绝");

                                                    updateList(position, 1);

                                                    if (onHandledAddFriendCallback != null) onHandledAddFriendCallback.onAgree(0);
                                                } else ToastUtil.shortToast(NewFriendActivity.this, "Error code "
                                                        + responseCode);
                                            }
                                        });
                        break;
                }
            }
        });
    }

    public static void setOnHandledAddFriendCallback(OnHandledAddFriendCallback onHandledAddFriendCallback) {
        NewFriendActivity.onHandledAddFriendCallback = onHandledAddFriendCallback;
    }

    /**
     * Writes the new flag to the database, keyed by the current user's id (chosen by user type),
     * the requester's username and the record id, then updates the same adapter row; for user
     * types other than 1 or 2 only the adapter row changes.
     */
    private void updateList(int position, int status) {
        //更新数据库中验证消息标志
        int userType = PreferenceUtil.getUserType();
        switch (userType) {
            case 2:
                DatabaseUtil.updateFriendAddFlag(this, PreferenceUtil.getParentId(), datas
                        .get(position).getFromUsername(), datas.get(position).getId(), status);
                break;
            case 1:
                DatabaseUtil.updateFriendAddFlag(this, PreferenceUtil.getStudentId(), datas
                        .get(position).getFromUsername(), datas.get(position).getId(), status);
                break;
        }

        friendAddAdapter.updateData(position, status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);

        // Order matters: initModel must create datas before initCtrl builds the adapter from it,
        // and setListener needs that adapter to exist.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(friendAddAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in init, so the receiver does not stay registered after the
        // activity is destroyed.
        unregisterReceiver(receiver);
    }
}
