/*
 * Shows a paged list of feedback with pull-to-refresh, load-more, a header button to write new
 * feedback, and item taps that open the detail screen. loadData sends one page request. Load types
 * 0 and 1 replace the list through the adapter, while type 2 advances the adapter's page number
 * and appends. Page 1 is reloaded at start-up, on a matching broadcast and on a RESULT_OK return
 * for request code 24. The receiver is registered in init and unregistered in onDestroy.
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
import com.norvatro.smartcampus.adapter.FeedbackAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.FeedbackResult;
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

/**
 * 意见反馈
 */
public class FeedbackActivity extends TitleActivity {

    /**
     * Created in initModel and handed to the adapter in initCtrl. After that, the adapter's own
     * methods change the data.
     */
    private List<FeedbackResult.ListBean> feedbackResults;
    private FeedbackAdapter feedbackAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Passed into the adapter together with the list. It is assigned in initView, which therefore
     * has to run before initCtrl.
     */
    private LinearLayout noDataLayout;

    /**
     * Any broadcast that matches the filter reloads page 1 with load type 0, the same as the first
     * entry.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData(0, 1);
        }
    };

    private void init() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gykjewm.wrs.intellicampus.updatesystemnotice");
        // Registered in onCreate and paired with unregisterReceiver in onDestroy. The receiver
        // stays live for the whole lifetime of the activity.
        registerReceiver(receiver, filter);
    }

    private void initCtrl() {
        // If initCtrl ran before initView, noDataLayout would still be null when the adapter is
        // built.
        feedbackAdapter = new FeedbackAdapter(this, feedbackResults, noDataLayout);
    }

    /**
     * Sends the first request before the adapter exists. The response callback reaches
     * feedbackAdapter only when it runs.
     */
    private void initModel() {
        feedbackResults = new ArrayList<>();
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.advice_feedback));
        showForwardBtn(getResources().getString(R.string.i_want_feedback));

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    /**
     * @param loadType 0 首次进入  1 下拉刷新  2 上拉加载更多
     * @param pageNum  页码
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<FeedbackResult>> observer = new ObserverOnNextListener<BaseResult<FeedbackResult>>() {
            @Override
            public void onNext(BaseResult<FeedbackResult> result) {
                LogUtil.logLong("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    if (result.isRequestSuccess()) {
                        // Case 1 falls through to case 0, so a first entry and a refresh both
                        // replace the list with page 1. Load types other than 0, 1 and 2 are
                        // ignored.
                        switch (loadType) {
                            case 1:
                            case 0:
                                feedbackAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                                break;

                            case 2:
                                // This runs only when a page request succeeds. After a failed
                                // load-more, getPageNum() is unchanged, so the next load-more asks
                                // for the same page again. For example, it asks for page 3 twice
                                // if the first attempt for page 3 failed.
                                feedbackAdapter.changePageNum();
                                // The total count goes to the adapter together with the new rows.
                                feedbackAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                                break;
                        }
                    }
                }
            }
        };
        // The third argument is true only for the first entry (load type 0). The refresh layout is
        // also passed to ProgressObserver.
        ApiMethods.getFeedbackListData(new ProgressObserver<BaseResult<FeedbackResult>>(
                this, observer, loadType == 0, smartRefreshLayout), pageNum);
    }

    private void setListener() {
        //我要反馈
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchIWantFeedback(FeedbackActivity.this);
            }
        });

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-down always asks for page 1, whatever page the adapter has reached.
                loadData(1, 1);
            }
        });

        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the next page; the page number is advanced once that page has
                // loaded.
                loadData(2, feedbackAdapter.getPageNum() + 1);
            }
        });

        //查看反馈详情
        feedbackAdapter.setOnItemClickListener(new FeedbackAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getAllData returns the adapter's rows. The row at the tapped position is cast to
                // ListBean, and its id opens the detail screen.
                final FeedbackResult.ListBean temp = (FeedbackResult.ListBean) feedbackAdapter.getAllData().get(position);
                Intents.launchFeedbackDetail(FeedbackActivity.this, temp.getId());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 24 with RESULT_OK reloads page 1. Every other result is ignored.
        if (requestCode == 24 && resultCode == RESULT_OK) {
            loadData(0, 1);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        init();
        initModel();
        initView();
        // initCtrl has to come after initView because of noDataLayout. setListener has to come
        // after initCtrl because it registers the item listener on feedbackAdapter.
        initCtrl();
        setListener();
        recyclerView.setAdapter(feedbackAdapter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registerReceiver call in init.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
