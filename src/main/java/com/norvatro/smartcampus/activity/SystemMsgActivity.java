/*
 * Shows the system message list one page at a time in a pull-to-refresh view, and keeps the list
 * in step with reads made on the detail screen. onCreate runs the setup steps in a fixed order: it
 * registers the receiver, creates the list and sends the first request, finds the views, builds
 * the adapter, then attaches listeners and the adapter. loadData sends a page request, and its
 * callback passes the page to the adapter. Types 0 and 1 replace the list, and type 2 appends to
 * it. A broadcast reloads page 1. A RESULT_OK result for request code 21 updates the row the user
 * last tapped.
 */
package com.norvatro.smartcampus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.SystemMsgAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.SystemMsgResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgActivity extends TitleActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private SystemMsgAdapter systemMsgAdapter;
    private List<SystemMsgResult.ListBean> systemMsgResults;
    /**
     * Holds the position of the last tapped row. The detail result carries no position, so
     * onActivityResult uses this field to know which row to update. It stays 0 until a row is
     * clicked.
     */
    private int clickedItemPosition = 0;

    /**
     * Registers the receiver while the activity is created; onDestroy unregisters the same
     * instance, so the two calls stay paired.
     */
    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampus.updatesystemnotice");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Any broadcast with the registered action reloads page 1 as load type 0, which is the same
     * call the first load makes.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            SystemMsgActivity.this.loadData(0, 1);
        }
    };

    /**
     * Needs the list from initModel and noDataLayout from initView, so it must run after both.
     */
    private void initCtrl() {
        systemMsgAdapter = new SystemMsgAdapter(this, systemMsgResults, noDataLayout);
    }

    /**
     * Creates the list before initCtrl hands it to the adapter, then requests page 1 as the
     * initial load.
     */
    private void initModel() {
        systemMsgResults = new ArrayList<>();
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.system_message));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    /**
     * loadType 0 is the first load, 1 is a pull-down refresh and 2 is a pull-up load-more. For any
     * other value the response is logged and then ignored. pageNum is passed on to the request.
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<SystemMsgResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<SystemMsgResult>>() {

            @Override
            public void onNext(BaseResult<SystemMsgResult> results) {
                LogUtil.logLong("result: " + results.toString());
                if (results.isRequestSuccess()) {
                    if (results.isRequestSuccess()) {
                        // For a first load or a refresh, the returned page replaces the adapter's
                        // data.
                        if (loadType == 0 || loadType == 1) {
                            systemMsgAdapter.pullDownUpdateData(results.getData().getList(), smartRefreshLayout);
                        } else if (loadType == 2) {
                            // This is reached only after a successful load-more response. A failed
                            // request never calls changePageNum, so the next pull-up asks for the
                            // same page again.
                            systemMsgAdapter.changePageNum();
                            systemMsgAdapter.pullUpLoadMoreData(results.getData().getList(), results.getData().getTotalCount(), smartRefreshLayout);
                        }
                    }
                }
            }
        };
        // Only loadType 0 passes true as the third argument, so the first load and broadcast
        // reloads differ from refresh and load-more here.
        ProgressObserver<BaseResult<SystemMsgResult>> progressObserver = new ProgressObserver<>(this, observerOnNextListener, loadType == 0, smartRefreshLayout);
        ApiMethods.getSystemMsgData(progressObserver, pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the next page; the page number is advanced once that page has
                // loaded.
                loadData(2, systemMsgAdapter.getPageNum() + 1);
            }
        });
        // Records the position before launching the detail screen, so a RESULT_OK that comes back
        // later updates this row. The row is read from the adapter's getAllData.
        systemMsgAdapter.setOnItemClickListener(new SystemMsgAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                SystemMsgActivity.this.clickedItemPosition = position;
                SystemMsgResult.ListBean listBean = systemMsgAdapter.getAllData().get(position);
                Intents.launchSystemMsgDetail(SystemMsgActivity.this, listBean.getId(), listBean.getNewsType());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 with RESULT_OK marks a row. Cancelled results and other request
        // codes leave the list unchanged.
        if (requestCode == 21) {
            if (resultCode == RESULT_OK) {
                systemMsgAdapter.updateItemState(clickedItemPosition);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        init();
        initModel();
        initView();
        initCtrl();
        setListener();
        // Attached last, after the adapter has been built in initCtrl and its click listener set.
        recyclerView.setAdapter(systemMsgAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
