/*
 * Shows a paged list of company news with pull-to-refresh and load-more, backed by
 * CompanyDynamicAdapter. loadData requests a page, and its callback either replaces the adapter's
 * contents or appends to them, depending on the load type. The adapter keeps the current page
 * number, which load-more reads to ask for the next page. The first request is issued from
 * initModel, before initCtrl assigns the adapter that the callback uses. Tapping an item opens the
 * detail screen with that item's id.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.CompanyDynamicAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResults;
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

public class CompanyDynamicActivity extends TitleActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    /**
     * The list given to the adapter when it is created; loaded items live in the adapter, which is
     * why item clicks read getAllData rather than this field.
     */
    private List<DynamicResult.ListBean> newsList;
    private CompanyDynamicAdapter companyDynamicAdapter;

    private void initCtrl() {
        companyDynamicAdapter = new CompanyDynamicAdapter(this, newsList, noDataLayout);
    }

    private void initModel() {
        newsList = new ArrayList<>();
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.company_dynamic_state));

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    /**
     * loadType 0 is the first load and 1 is a pull-down refresh; both replace the shown items.
     * Type 2 appends a further page. pageNum starts at 1, as the first load and refresh both ask
     * for page 1.
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResults<DynamicResult>> listener = new ObserverOnNextListener<BaseResults<DynamicResult>>() {
            @Override
            public void onNext(BaseResults<DynamicResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // Only the first element of the returned data list is used; it carries both
                    // the page's items and the total count.
                    DynamicResult news = result.getData().get(0);
                    if (loadType == 0 || loadType == 1) {
                        companyDynamicAdapter.pullDownUpdateData(news.getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        // For type 2 the page counter is advanced before appending, and the total
                        // count is passed along with the new items.
                        companyDynamicAdapter.changePageNum();
                        companyDynamicAdapter.pullUpLoadMoreData(news.getList(), news.getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };
        ApiMethods.getCompanyNewsData(new ProgressObserver<BaseResults<DynamicResult>>(this, listener, true, smartRefreshLayout), pageNum);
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
                // The request asks for the next page; the adapter's page counter is advanced only
                // once that page has loaded.
                loadData(2, companyDynamicAdapter.getPageNum() + 1);
            }
        });
        companyDynamicAdapter.setOnItemClickListener(new CompanyDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's full data list, and only the item's id is
                // passed to the detail screen.
                Intents.launchCompanyDynamicDetail(CompanyDynamicActivity.this, companyDynamicAdapter.getAllData().get(position).getId());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_dynamic);
        // initModel builds newsList and sends the first request; initView finds the views;
        // initCtrl then needs both newsList and noDataLayout, and setListener needs the adapter
        // and refresh layout.
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(companyDynamicAdapter);
    }
}
