/*
 * Shows a paged list of school dynamic items with pull-to-refresh and load-more. All three kinds
 * of load go through loadData, whose loadType decides how the adapter merges the reply. The first
 * load and a refresh replace the data with page 1, while load-more requests the adapter's page
 * plus one and appends it. The adapter owns the current page number and the shown data, and
 * smartRefreshLayout is handed to both the adapter and ProgressObserver.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.SchoolDynamicAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.DynamicResult;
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
 * 校园动态列表
 */
public class SchoolDynamicActivity extends TitleActivity {

    private LinearLayout noDataLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * This is the starting list handed to the adapter; item clicks read the adapter's getAllData()
     * instead.
     */
    private List<DynamicResult.ListBean> newsList;
    private SchoolDynamicAdapter schoolDynamicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_dynamic);
        // loadData is called inside initModel before initCtrl creates schoolDynamicAdapter. Its
        // callback uses the adapter, so it relies on the reply arriving after onCreate returns.
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(schoolDynamicAdapter);
    }


    private void initModel() {
        newsList = new ArrayList<>();
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.school_dynamic_state));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        schoolDynamicAdapter = new SchoolDynamicAdapter(this, newsList, noDataLayout);
    }

    private void setListener() {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 and leaves any page-number reset to
                // pullDownUpdateData.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with getPageNum() at 3, page 4 is requested. If that request fails,
                // changePageNum is never called, so the next swipe asks for page 4 again.
                LogUtil.i("onLoadMore()");
                // The request asks for the next page; the page number is advanced once that page has
                // loaded.
                loadData(2, schoolDynamicAdapter.getPageNum() + 1);
            }
        });
        schoolDynamicAdapter.setOnItemClickListener(new SchoolDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own data, and the detail screen receives only
                // that item's id.
                Intents.launchSchoolDynamicDetail(SchoolDynamicActivity.this,
                        schoolDynamicAdapter.getAllData().get(position).getId());
            }
        });
    }

    // loadType: 0 第一次进入页面，1 下拉刷新，2 上拉加载更多
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<DynamicResult>> observer = new ObserverOnNextListener<BaseResult<DynamicResult>>() {
            @Override
            public void onNext(BaseResult<DynamicResult> result) {
                LogUtil.logLong("result: " + result.toString());
                // A failed result changes nothing here, leaving the adapter's data and page number
                // as they were.
                if (result.isRequestSuccess()) {
                    // Types 0 and 1 take the same path and replace the shown data with the reply.
                    if (loadType == 0 || loadType == 1) {// 第一次进入页面和下拉刷新
                        schoolDynamicAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) { // 上拉加载更多
                        // The total count is passed along with the new rows; a loadType outside 0
                        // to 2 causes no update at all.
                        schoolDynamicAdapter.changePageNum();
                        schoolDynamicAdapter.pullUpLoadMoreData(result.getData().getList(),
                                result.getData().getTotalCount(), smartRefreshLayout);
                    }

                }
            }
        };
        // 第三个参数表示是否为第一次进入页面
        ApiMethods.getSchoolDynamicList(new ProgressObserver<>(SchoolDynamicActivity.this, observer, loadType == 0, smartRefreshLayout), pageNum);
    }
}
