/*
 * Shows the user's leave records as a paged list with pull-to-refresh and load-more. Every fetch
 * goes through loadData: type 0 at start, after an apply result with request code 7, or on the
 * update broadcast; type 1 on pull-down; type 2 on load-more, for the adapter's page number plus
 * one. Types 0 and 1 replace the list from page 1, and type 2 appends. The receiver is registered
 * in onCreate and unregistered in onDestroy. Item clicks open the detail screen with the record
 * id.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.TimeOffAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.TimeOffResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TimeOffActivity extends TitleActivity {

    // rv以及下面的控件

    private LinearLayout noDataLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    // 适配器
    private TimeOffAdapter timeOffAdapter;

    // 模型层的数据
    private List<TimeOffResult> timeOffList;


    /**
     * Any broadcast matching the filter set in init reloads page 1 with type 0, the same as the
     * first load.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到请假更新广播后重新加载列表
            loadData(0, 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_time_off);

        // init registers the receiver before initModel sends the first request.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(timeOffAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled and other non-OK results leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Only request code 7 triggers a reload. Any other code with RESULT_OK is ignored.
        if (requestCode == 7) {
            // 请假申请成功，更新当前请假记录
            int refreshType = 0;

            loadData(refreshType, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerReceiver in init; each onCreate registers once.
        unregisterReceiver(receiver);
    }


    private void init() {
        IntentFilter filter=new IntentFilter();
        // Only broadcasts with exactly this action string reach the receiver.
        filter.addAction("com.gykjewm.wrs.intellicampus.updatetimeoff");
        registerReceiver(receiver,filter);
    }

    private void initModel() {
        timeOffList = new ArrayList<>();
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.time_off_list));

        // Only user type 1 gets the forward button, so other users cannot open the apply screen
        // from here.
        if(PreferenceUtil.getUserType() == 1){
            showForwardBtn(getResources().getString(R.string.time_off));
        }


        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        timeOffAdapter = new TimeOffAdapter(this, timeOffList, noDataLayout);
    }

    private void setListener() {

        setOnForwardBtnClickListener(new TitleActivity.OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转请假界面

                Intents.launchTimeOffApply(TimeOffActivity.this);



            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts at page 1 and replaces the list.
                loadData(1, 1);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The adapter owns the page number; it is advanced once the next page has loaded.
                loadData(2, timeOffAdapter.getPageNum() + 1);
            }
        });

        timeOffAdapter.setOnItemClickListener(new TimeOffAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position is looked up in the adapter's own data, so the id matches the row
                // that was tapped.
                String timeOffId = timeOffAdapter.getAllData().get(position).getId();

                // 跳转到详情界面
                Intents.launchTimeOffDetail(TimeOffActivity.this, timeOffId);



            }
        });

    }

    // refreshType：0 首次加载（显示进度），1 下拉刷新，2 上拉加载更多
    private void loadData(int refreshType, int currentPageNum) {

        // The listener captures refreshType, so each request's response is handled as the kind of
        // load that started it.
        ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResults<TimeOffResult>>() {
                @Override
                public void onNext(BaseResults<TimeOffResult> result) {
                    LogUtil.x("result: " + result.toString());

                    // An unsuccessful result changes nothing.
                    if (result.isRequestSuccess()) {
                        if (refreshType == 1
                                || refreshType == 0) {
                            // Both first load and pull-down replace the list through the same
                            // adapter call.
                            timeOffAdapter.pullDownUpdateData(result.getData(), smartRefreshLayout);

                        } else if (refreshType == 2) {
                            // The page number advances only after a successful load-more response.
                            // If a load fails, the next load-more asks for the same page again.
                            // For example, with page 2 shown, page 3 is requested, and the number
                            // becomes 3 only when it arrives.
                            timeOffAdapter.changePageNum();
                            // The list carries no total: a page of fewer than 10 is the last one.
                            timeOffAdapter.pullUpLoadMoreData(result.getData(),
                                    result.getData().size() < 10 ? 0 : Integer.MAX_VALUE, smartRefreshLayout);
                        }
                    }
                }
            };
        // The third argument is true only for type 0. The refresh layout is passed along with the
        // observer.
        ApiMethods.getTimeOffData(new ProgressObserver<>(this,
                observerOnNextListener, refreshType == 0,smartRefreshLayout), currentPageNum);
    }



}
