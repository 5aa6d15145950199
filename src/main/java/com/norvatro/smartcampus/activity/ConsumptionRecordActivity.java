/*
 * Shows consumption records as a paged list with pull-to-refresh and load-more from
 * SmartRefreshLayout. loadData asks the server for records from offset start, and its listener
 * picks a branch from the isRefresh and isLoadMore flags: a refresh or the first load replaces the
 * adapter's rows, and a load-more appends them. Each reply is compared with the page size count,
 * so a short page turns load-more off and a full page moves start forward. The forward button
 * opens record search, and tapping a row opens its detail.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ConsumptionRecordAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionRecordActivity extends TitleActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private List<ConsumptionRecordResult.ListBean> consumptionRecordResults;
    private ConsumptionRecordAdapter consumptionRecordAdapter;

    /**
     * Offset sent with each request: 0 on the first load and after a refresh, then the size of a
     * full first page, then raised by each full load-more page.
     */
    private int start = 0;
    /**
     * Expected page length, used only to compare with reply sizes; it is not passed to the
     * request.
     */
    private int count = 10;
    /**
     * Both stay false for the first load from initModel; a refresh sets isRefresh and clears
     * isLoadMore, and a load-more sets isLoadMore and clears isRefresh.
     */
    private boolean isRefresh, isLoadMore;

    private View mNotDataView;
    private LinearLayout noDataLayout;


    private void initCtrl() {

        consumptionRecordAdapter = new ConsumptionRecordAdapter();
    }

    private void initModel() {

        consumptionRecordResults = new ArrayList<>();

        loadData();
    }

    private void initView() {

        setTitle(getResources().getString(R.string.consumption_record));
        showForwardImg(R.drawable.icon_search);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // shows it when a reply has no rows.
        mNotDataView = getLayoutInflater().inflate(R.layout.layout_no_data, recyclerView, false);
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void loadData() {

        ObserverOnNextListener<BaseResult<ConsumptionRecordResult>> consumptionRecordListener = new ObserverOnNextListener<BaseResult<ConsumptionRecordResult>>() {
            @Override
            public void onNext(BaseResult<ConsumptionRecordResult> result) {
                if (result.isRequestSuccess()) {

                    if (isRefresh) {

                        // 下拉刷新
                        if (result.getData() != null &&
                                result.getData().getList().size() != 0) {
                            consumptionRecordAdapter.setNewInstance(result.getData().getList());
                            // A page shorter than count is the last one; for example, 7 rows
                            // disable load-more and leave start where it was.
                            if (result.getData().getList().size() < count) {
                                smartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                // A full first page of 10 sets start to 10, so the next load-more
                                // asks from offset 10.
                                start = result.getData().getList().size();
                                smartRefreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty refresh shows the empty view and clears the old rows by
                            // installing an empty list.
                            consumptionRecordAdapter.setEmptyView(mNotDataView);
                            consumptionRecordAdapter.setNewInstance(new ArrayList<>());
                        }
                    } else {
                        if (isLoadMore) {

                            // Load-more appends to the rows already shown instead of replacing
                            // them.
                            consumptionRecordAdapter.addData(result.getData().getList());
                            if (result.getData().getList().size() < count) {
                                smartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                // Worked example: after a full first page, start is 10, and a full
                                // reply of 10 makes it 20.
                                start = start + result.getData().getList().size();
                                smartRefreshLayout.setEnableLoadMore(true);
                            }
                        } else {

                            // First load with both flags false gets the same handling as a
                            // refresh, except that an empty reply only sets the empty view and
                            // keeps the current rows.
                            if (result.getData() != null && result.getData().getList() != null &&
                                    result.getData().getList().size() != 0) {
                                consumptionRecordAdapter.setNewInstance(result.getData().getList());
                                if (result.getData().getList().size() < count) {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    start = result.getData().getList().size();
                                    smartRefreshLayout.setEnableLoadMore(true);
                                }
                            } else {
                                consumptionRecordAdapter.setEmptyView(mNotDataView);
                            }
                        }
                    }
                }
            }
        };
        // Only the offset is sent; the last two arguments are passed as null.
        ApiMethods.getConsumptionRecord(new ProgressObserver<>(this, consumptionRecordListener),
                start, null, null);
    }

    private void setListener() {

        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View v) {

                Intents.launchConsumptionRecordSearch(ConsumptionRecordActivity.this);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                isRefresh = true;
                // Resetting start makes the server return the first page again.
                start = 0;
                isLoadMore = false;

                loadData();

                // Called as soon as loadData returns, not from the response listener.
                refreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // start keeps its advanced value, so the next page follows the rows already
                // loaded.
                isLoadMore = true;
                isRefresh = false;

                loadData();

                refreshLayout.finishLoadMore();
            }
        });

        consumptionRecordAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Passes the record at the tapped position of the adapter's data to the detail
                // screen.
                Intents.launchConsumptionDetail(ConsumptionRecordActivity.this,
                        (ConsumptionRecordResult.ListBean) consumptionRecordAdapter.getData().get(position));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consuption_record);

        // initModel sends the first request, then initView and initCtrl create the views and
        // adapter; setListener needs both, so it runs after them.
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(consumptionRecordAdapter);
    }
}
