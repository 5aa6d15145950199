/*
 * Shows the user's recharge records as a paged list with pull-to-refresh and load-more. The first
 * load and both gestures go through loadData, which requests one page at offset start. The
 * response callback picks its branch from the isRefresh and isLoadMore flags that the gesture
 * listeners set. It then replaces or appends the adapter data, moves start forward, and turns
 * load-more off once a page comes back shorter than count. An empty first page or refresh shows
 * the no-data view through the adapter.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.RechargeListAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.RechargeListResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe :充值记录
 */
public class RechargeRecordActivity extends TitleActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private RechargeListAdapter rechargeListAdapter;
    private List<RechargeListResult.ListBean> rechargeListResults;
    /**
     * Offset sent with the next request. It holds the number of records loaded so far, so a
     * load-more asks for the records after them; pull-to-refresh puts it back to 0.
     */
    private int start = 0;
    /**
     * Expected page size. A page shorter than this is taken as the last one and disables
     * load-more.
     */
    private int count = 10;
    /**
     * Branch flags for the response callback. Refresh sets isRefresh and clears isLoadMore,
     * load-more does the reverse, and with neither set (the first load) the callback takes its own
     * branch.
     */
    private boolean isLoadMore;
    private boolean isRefresh;
    /**
     * Empty-state view, given to the adapter through setEmptyView when a refresh or first load
     * returns no records.
     */
    private View mNotDataView;
    private LinearLayout noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        // initModel starts the first request before initView and initCtrl run, and the response
        // callback uses rechargeListAdapter and smartRefreshLayout, which those two calls assign.
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(rechargeListAdapter);
    }

    private void initModel() {
        rechargeListResults = new ArrayList<>();
        loadData();
    }


    private void initView() {
        setTitle(getResources().getString(R.string.recharge_record));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        // The header and footer are the pull-down and pull-up indicators that fire the two
        // listeners registered in setListener.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with recyclerView as parent for its layout params but not attached; it only
        // appears through setEmptyView in loadData.
        mNotDataView = getLayoutInflater().inflate(R.layout.layout_no_data, recyclerView, false);
        noDataLayout=findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        rechargeListAdapter = new RechargeListAdapter();
    }

    /**
     * 下拉和上拉刷新
     */
    private void setListener() {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting start to 0 makes loadData fetch the first page again, and the refresh
                // branch then replaces the whole list rather than appending to it.
                isRefresh = true;
                start = 0;
                isLoadMore = false;
                loadData();
                refreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // start is left as is, so the request continues after the records already shown,
                // and isRefresh is cleared so the callback appends instead of replacing.
                isLoadMore = true;
                isRefresh = false;
                loadData();
                refreshLayout.finishLoadMore();
            }

        });
    }

    /**
     * Requests one page at offset start and handles the reply according to the flags. When
     * isRequestSuccess is false nothing happens, so start and the list keep their previous state.
     * Example: a first load of 10 sets start to 10, a load-more of 10 makes it 20, and a following
     * load-more of 4 appends those 4 and disables load-more with start left at 20.
     */
    private void loadData() {
        ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult<RechargeListResult>>() {
            @Override
            public void onNext(BaseResult<RechargeListResult> rechargeListResultBaseResult) {
                if (rechargeListResultBaseResult.isRequestSuccess()) {
                    if (rechargeListResultBaseResult.isRequestSuccess()) {
                        if (isRefresh) {
                            // A null data object or an empty list on refresh empties the list and
                            // shows the no-data view, and start stays as it was.
                            if (rechargeListResultBaseResult.getData() == null || rechargeListResultBaseResult.getData().getList().size() == 0) {
                                rechargeListAdapter.setEmptyView(mNotDataView);
                                rechargeListAdapter.setNewInstance(null);
                            } else {
                                rechargeListAdapter.setNewInstance(rechargeListResultBaseResult.getData().getList());
                                // With count 10, a page of 7 passes false to setEnableLoadMore and leaves start
                                // alone. A page of 10 sets start to 10 and passes true.
                                if (rechargeListResultBaseResult.getData().getList().size() < count) {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    start = rechargeListResultBaseResult.getData().getList().size();
                                    smartRefreshLayout.setEnableLoadMore(true);
                                }
                            }

                        } else {
                            if (isLoadMore) {
                                rechargeListAdapter.addData(rechargeListResultBaseResult.getData().getList());
                                if (rechargeListResultBaseResult.getData().getList().size() < count) {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    // Adds this page's size to the offset, so the next request
                                    // begins after every record shown so far.
                                    start = start + rechargeListResultBaseResult.getData().getList().size();
                                    smartRefreshLayout.setEnableLoadMore(true);
                                }

                            } else {
                                // First load, with neither flag set. It is handled like a refresh.
                                if (rechargeListResultBaseResult.getData() == null || rechargeListResultBaseResult.getData().getList() == null || rechargeListResultBaseResult.getData().getList().size() == 0) {
                                    // Unlike the refresh branch, this does not replace the adapter
                                    // data; it only sets the empty view.
                                    rechargeListAdapter.setEmptyView(mNotDataView);
                                } else {
                                    rechargeListAdapter.setNewInstance(rechargeListResultBaseResult.getData().getList());
                                    if (rechargeListResultBaseResult.getData().getList().size() < count) {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        start = rechargeListResultBaseResult.getData().getList().size();
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        };
        // The ProgressObserver wraps the listener, and onNext above runs with the reply. start is
        // read here at call time, before any branch changes it.
        ApiMethods.getRechargeList(new ProgressObserver<BaseResult<RechargeListResult>>(this, observerOnNextListener), start);
    }


    /**
     * Handles the reply the same way as loadData. It calls getRechargeList1 with a fixed offset of
     * 0 whatever start holds, and passes true and smartRefreshLayout to the ProgressObserver. Its
     * branches still update start as loadData's do.
     */
    private void loadData1() {
        ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult<RechargeListResult>>() {
            @Override
            public void onNext(BaseResult<RechargeListResult> rechargeListResultBaseResult) {
                if (rechargeListResultBaseResult.isRequestSuccess()) {
                    if (rechargeListResultBaseResult.isRequestSuccess()) {
                        if (isRefresh) {
                            if (rechargeListResultBaseResult.getData() == null || rechargeListResultBaseResult.getData().getList().size() == 0) {
                                rechargeListAdapter.setEmptyView(mNotDataView);
                                rechargeListAdapter.setNewInstance(null);
                            } else {
                                rechargeListAdapter.setNewInstance(rechargeListResultBaseResult.getData().getList());
                                if (rechargeListResultBaseResult.getData().getList().size() < count) {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    start = rechargeListResultBaseResult.getData().getList().size();
                                    smartRefreshLayout.setEnableLoadMore(true);
                                }
                            }

                        } else {
                            if (isLoadMore) {
                                rechargeListAdapter.addData(rechargeListResultBaseResult.getData().getList());
                                if (rechargeListResultBaseResult.getData().getList().size() < count) {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    start = start + rechargeListResultBaseResult.getData().getList().size();
                                    smartRefreshLayout.setEnableLoadMore(true);
                                }

                            } else {
                                if (rechargeListResultBaseResult.getData() == null || rechargeListResultBaseResult.getData().getList() == null || rechargeListResultBaseResult.getData().getList().size() == 0) {
                                    rechargeListAdapter.setEmptyView(mNotDataView);
                                } else {
                                    rechargeListAdapter.setNewInstance(rechargeListResultBaseResult.getData().getList());
                                    if (rechargeListResultBaseResult.getData().getList().size() < count) {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        start = rechargeListResultBaseResult.getData().getList().size();
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        };
        ApiMethods.getRechargeList1(new ProgressObserver<BaseResult<RechargeListResult>>(this, observerOnNextListener, true, smartRefreshLayout), 0);
    }

}
