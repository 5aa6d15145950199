/*
 * Lists the IM groups returned by JMessageClient.getGroupIDList and opens a group chat when one is
 * tapped. loadData fetches the ID list, then requests each group's info separately. Each result is
 * appended to the shared datas list that GroupListAdapter displays, and the adapter is refreshed
 * once every request has answered. noDataLayout is handed to the adapter, whose checkIsEmptyData
 * runs at start and again after loading.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.GroupListAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群列表页
 */
public class GroupListActivity extends TitleActivity {

    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private GroupListAdapter groupListAdapter;

    /**
     * Groups shown in the list. The same object is given to the adapter, so appended groups appear
     * after notifyDataSetChanged.
     */
    private List<GroupInfo> datas;

    private void initModel() {
        datas = new ArrayList<>();
        loadData();
    }

    private void initCtrl() {
        // Runs after initView, so noDataLayout has already been found when the adapter receives
        // it. The first checkIsEmptyData call sees the list still empty.
        groupListAdapter = new GroupListAdapter(this, datas, noDataLayout);
        groupListAdapter.checkIsEmptyData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.group));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void setListener() {
        groupListAdapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes the field datas, which is the list the adapter shows. The group
                // ID goes to Intents.launchGroupChat.
                Intents.launchGroupChat(GroupListActivity.this, datas.get(position).getGroupID());
            }
        });
    }

    /**
     * 获取群信息
     */

    public void loadData() {
        JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, final List<Long> datas) {
                LogUtil.i("JIM getGroupIDList responseCode: " + responseCode);

                // A failed request or an empty ID list starts no per-group requests, so the list
                // and its empty-state display keep their initial state.
                if (responseCode == 0 && datas != null && datas.size() != 0) {
                    LogUtil.i("getGroupIDList size: " + datas.size());
                    // A one-element array gives the anonymous callbacks a counter they can change,
                    // because captured locals must be effectively final.
                    final int[] finished = {0};
                    for (Long id : datas) {
                        /**ID变GroupInfo*/
                        JMessageClient.getGroupInfo(id, new GetGroupInfoCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                                LogUtil.i("JIM getGroupInfo responseCode: " + responseCode);
                                // A failed or null result adds nothing but still counts toward the
                                // total below. With three IDs of which one fails, the list ends
                                // with two groups and the refresh still happens on the third
                                // callback.
                                if (responseCode == 0 && groupInfo != null) {
                                    GroupListActivity.this.datas.add(groupInfo);
                                }
                                finished[0]++;
                                // Every callback is counted, failed ones included, so the
                                // count reaches the number of IDs exactly once and the adapter
                                // refreshes a single time. Entries follow callback arrival order,
                                // not ID order. Here datas is the ID list; the page's list is
                                // GroupListActivity.this.datas.
                                if (finished[0] == datas.size()) {
                                    groupListAdapter.notifyDataSetChanged();
                                    groupListAdapter.checkIsEmptyData();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(groupListAdapter);
    }
}
