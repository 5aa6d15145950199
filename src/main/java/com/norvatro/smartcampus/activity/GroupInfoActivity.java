/*
 * Shows one IM group's details: its name, a creation time read from the group description, a
 * switch that blocks or unblocks the group's messages, and its members split into three
 * four-column grids. onCreate reads the group ID from the intent, creates the three member lists
 * and starts loadData, then binds views, adapters and listeners. loadData asks JMessageClient for
 * the group's info and, on success, for its member list. If the logged-in user is not among the
 * members, a dialog ends the page; otherwise putData sorts the members into the lists that the
 * adapters and click listeners share. A switch click calls setBlockGroupMessage and puts the
 * switch back if that call fails.
 */
package com.norvatro.smartcampus.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.GroupMemberAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.common.GroupInfoBean;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群详情页
 */
public class GroupInfoActivity extends TitleActivity {

    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;
    private GroupMemberAdapter groupMemberAdapter1;
    private GroupMemberAdapter groupMemberAdapter2;
    private GroupMemberAdapter groupMemberAdapter3;
    private LinearLayout teacherMemberLayout;
    private LinearLayout parentMemberLayout;
    private LinearLayout studentMemberLayout;
    /**
     * These are the member buckets that putData fills: datas1 takes usernames whose
     * seventh-from-last character is 't', datas2 takes 'p' and datas3 takes 's'. Each is the same
     * list object handed to its adapter, so adding to it and then calling notifyDataSetChanged is
     * how a grid updates.
     */
    private List<GroupMemberInfo> datas1;
    private List<GroupMemberInfo> datas2;
    private List<GroupMemberInfo> datas3;

    private TextView groupChatNameText;
    private TextView createTimeText;
    private Switch maskGroupMessageSwitch;

    /**
     * Set in the getGroupInfo callback. It stays null until that request succeeds, and the switch
     * listener sends nothing while it is null.
     */
    private GroupInfo groupInfo;
    /**
     * ID of the group shown. Both getGroupInfo and getGroupMembers use it.
     */
    private long groupId;

    private void init() {
        // Read from the "ChatGroupId" extra. It is 0 when the extra is absent, and that 0 is then
        // sent to both JMessageClient requests.
        groupId = getIntent().getLongExtra("ChatGroupId", 0);
    }

    private void initModel() {
        // The lists must exist before initCtrl, because each adapter is built on one of them and
        // keeps it.
        datas1 = new ArrayList<>();
        datas2 = new ArrayList<>();
        datas3 = new ArrayList<>();
        loadData();
    }

    private void initCtrl() {
        groupMemberAdapter1 = new GroupMemberAdapter(this, datas1);
        groupMemberAdapter2 = new GroupMemberAdapter(this, datas2);
        groupMemberAdapter3 = new GroupMemberAdapter(this, datas3);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.group_info));
        recyclerView1 = findViewById(R.id.recycler_view1);
        // Each member grid shows four members per row.
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView2 = findViewById(R.id.recycler_view2);
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView3 = findViewById(R.id.recycler_view3);
        recyclerView3.setLayoutManager(new GridLayoutManager(this, 4));
        // In this class, only putData changes these section layouts, and only to make a section
        // visible once its bucket is non-empty. Nothing here hides them again.
        teacherMemberLayout = findViewById(R.id.teacher_member_layout);
        parentMemberLayout = findViewById(R.id.parent_member_layout);
        studentMemberLayout = findViewById(R.id.student_member_layout);
        groupChatNameText = findViewById(R.id.group_chat_name_text);
        createTimeText = findViewById(R.id.create_time_text);
        maskGroupMessageSwitch = findViewById(R.id.mask_group_message_switch);
    }

    /**
     * 判断是否在群成员里
     */

    private boolean judgeIsInGroup(List<GroupMemberInfo> datas) {
        for (GroupMemberInfo groupMemberInfo : datas) {
            // Compares the logged-in IM username with each member. Returns true on the first match
            // and false for an empty list. Like putData, this skips members without user
            // info.
            if (groupMemberInfo.getUserInfo() != null
                    && PreferenceUtil.getJIMUsername().equals(groupMemberInfo.getUserInfo().getUserName())) {
               return true;
            }
        }
        return false;
    }

    /**
     * 判断角色身份，老师、家长、学生，填充到不同的RecyclerView
     */

    private void putData(List<GroupMemberInfo> datas, List<GroupMemberInfo> datas1,
                         List<GroupMemberInfo> datas2, List<GroupMemberInfo> datas3) {
        // putData takes each member that has user info and reads the character seven places from
        // the end of the username. For "t123456" (length 7) that is index 0, 't', so the member
        // goes to datas1. For "abp123456" (length 9) it is index 2, 'p', so the member goes to
        // datas2. Names shorter than seven characters, or with another character in that place,
        // land in no list. Members are appended and the lists are not cleared first, so each call
        // adds to what they already hold.
        LogUtil.i("datas size: " + datas.size());
        for (GroupMemberInfo groupMemberInfo : datas) {
            if (groupMemberInfo.getUserInfo() != null) {
                String userName = groupMemberInfo.getUserInfo().getUserName();
                LogUtil.i("jimusername: " + userName);
                // The length check comes first so that charAt never receives a negative index on a
                // short name.
                if (userName.length() >= 7 && userName.charAt(userName.length() - 7) == 't') {
                    datas1.add(groupMemberInfo);
                } else if (userName.length() >= 7 && userName.charAt(userName.length() - 7) == 'p') {
                    datas2.add(groupMemberInfo);
                } else if (userName.length() >= 7 && userName.charAt(userName.length() - 7) == 's') {
                    datas3.add(groupMemberInfo);
                }
            }
        }
        // Visibility is set from the final sizes after the whole loop, so a section appears as
        // soon as it has at least one member.
        if (datas1.size() > 0) {
            teacherMemberLayout.setVisibility(View.VISIBLE);
            LogUtil.i("teacherMemberLayout visible");
        }
        if (datas2.size() > 0) {
            parentMemberLayout.setVisibility(View.VISIBLE);
            LogUtil.i("parentMemberLayout visible");
        }
        if (datas3.size() > 0) {
            studentMemberLayout.setVisibility(View.VISIBLE);
            LogUtil.i("studentMemberLayout visible");
        }
    }

    private void setListener() {
        // The switch has already flipped by the time onClick runs, so its new state is not read.
        // The action comes from the group's current blocked flag: 1 leads to unblocking with 0,
        // and 0 leads to blocking with 1. Any other flag value, or no group info yet, sends
        // nothing.
        maskGroupMessageSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo != null && groupInfo.isGroupBlocked() == 1) {
                    groupInfo.setBlockGroupMessage(0, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                ToastUtil.shortToast(GroupInfoActivity.this, "屏蔽已取消");
                            } else {
                                ToastUtil.shortToast(GroupInfoActivity.this, "取消屏蔽失败");
                                // A failed unblock sets the switch back to checked, which matches
                                // the group that is still blocked.
                                maskGroupMessageSwitch.setChecked(true);
                            }
                        }
                    });
                } else if (groupInfo != null && groupInfo.isGroupBlocked() == 0) {
                    groupInfo.setBlockGroupMessage(1, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                ToastUtil.shortToast(GroupInfoActivity.this, "已屏蔽");
                            } else {
                                ToastUtil.shortToast(GroupInfoActivity.this, "屏蔽失败");
                                // A failed block sets the switch back to unchecked.
                                maskGroupMessageSwitch.setChecked(false);
                            }
                        }
                    });
                }
            }
        });
        groupMemberAdapter1.setOnItemClickListener(new GroupMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes the same list this adapter shows. getUserInfo is non-null here
                // because putData adds only members that have user info. The username, app key and
                // display name go to Intents.launchDetailInfo.
                Intents.launchDetailInfo(GroupInfoActivity.this, datas1.get(position).getUserInfo().getUserName(),
                        datas1.get(position).getUserInfo().getAppKey(), datas1.get(position).getDisplayName());
            }
        });
        groupMemberAdapter2.setOnItemClickListener(new GroupMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // This is the same lookup as the datas1 grid, done over datas2.
                Intents.launchDetailInfo(GroupInfoActivity.this, datas2.get(position).getUserInfo().getUserName(),
                        datas2.get(position).getUserInfo().getAppKey(), datas2.get(position).getDisplayName());
            }
        });
        groupMemberAdapter3.setOnItemClickListener(new GroupMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // This is the same lookup as the datas1 grid, done over datas3.
                Intents.launchDetailInfo(GroupInfoActivity.this, datas3.get(position).getUserInfo().getUserName(),
                        datas3.get(position).getUserInfo().getAppKey(), datas3.get(position).getDisplayName());
            }
        });
    }

    /**
     * 获取群信息
     */

    public void loadData() {
        // The two requests are chained. The member list is requested only after getGroupInfo
        // reports code 0, and it is requested even when the returned GroupInfo is null. Any other
        // code except 898006 is only logged.
        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                LogUtil.i("responseCode: " + responseCode);
                if (responseCode == 0) {
                    // Stored in the field so that the switch listener can later read and change
                    // the block setting.
                    GroupInfoActivity.this.groupInfo = groupInfo;
                    if (GroupInfoActivity.this.groupInfo != null) {
                        groupChatNameText.setText(GroupInfoActivity.this.groupInfo.getGroupName());
                        LogUtil.i("groupDescription: " + GroupInfoActivity.this.groupInfo.getGroupDescription());
                        try {
                            Gson gson = new Gson();
                            // The group description is parsed as JSON into GroupInfoBean. If it is
                            // not valid JSON, JsonSyntaxException is caught and only the
                            // create-time text stays unset; the name and the switch are still
                            // filled in.
                            GroupInfoBean groupInfoBean = gson.fromJson(
                                    GroupInfoActivity.this.groupInfo.getGroupDescription(), GroupInfoBean.class);
                            LogUtil.i("groupInfoBean: " + groupInfoBean);
                            if (groupInfoBean != null) {
                                // getCreateTime is turned into a long with Long.valueOf and
                                // formatted by DateUtil.millisToDateString with format argument 3.
                                // A null bean leaves the time text unset.
                                createTimeText.setText(DateUtil.millisToDateString(Long.valueOf(groupInfoBean.getCreateTime()), 3));
                            }
                        } catch (JsonSyntaxException e) {
                            LogUtil.i("JsonSyntaxException e: " + e.getMessage());
                        }
                        LogUtil.i("groupInfo.isGroupBlocked(): " + GroupInfoActivity.this.groupInfo.isGroupBlocked());
                        // The switch is checked only when the flag is exactly 1.
                        maskGroupMessageSwitch.setChecked(
                                GroupInfoActivity.this.groupInfo.isGroupBlocked() == 1);

                    }

                    LogUtil.i("loadGroupMemberList()");
                    JMessageClient.getGroupMembers(groupId, new RequestCallback<List<GroupMemberInfo>>() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, List<GroupMemberInfo> datas) {
                            // A failed request, a null list or an empty list leaves all three
                            // grids empty and shows no dialog.
                            if (responseCode == 0 && datas != null && datas.size() != 0) {
                                // The membership check runs before any member reaches the grids,
                                // so a user who is no longer in the group sees none of them.
                                if (judgeIsInGroup(datas)) {
                                    putData(datas, datas1, datas2, datas3);
                                    groupMemberAdapter1.notifyDataSetChanged();
                                    groupMemberAdapter2.notifyDataSetChanged();
                                    groupMemberAdapter3.notifyDataSetChanged();
                                } else {
                                    DialogUtil.showTipDialog(GroupInfoActivity.this, "您已被移出该群", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Closing the dialog ends the page.
                                            finish();
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else if (responseCode == 898006) {
                    // Only this response code gets a dialog, and dismissing it finishes the
                    // activity.
                    DialogUtil.showTipDialog(GroupInfoActivity.this, "该群不存在或已解散", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. The group ID must be read before initModel starts loadData. The
        // views must be found before setListener wires the switch. initCtrl must come before
        // setListener and setAdapter, which both need the adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        init();
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView1.setAdapter(groupMemberAdapter1);
        recyclerView2.setAdapter(groupMemberAdapter2);
        recyclerView3.setAdapter(groupMemberAdapter3);
    }
}
