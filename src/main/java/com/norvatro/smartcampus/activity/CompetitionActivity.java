/*
 * Shows a paged list of competitions with pull-to-refresh and load-more, backed by
 * CompetitionAdapter. loadData requests a page, and its callback either replaces the adapter's
 * items (first load or refresh) or appends the next page and advances the adapter's page counter.
 * The first request is sent from initModel, before initCtrl assigns the adapter that the callback
 * uses. Tapping an item opens the detail screen with the whole item bean.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.CompetitionAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.CompetitionResult;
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

public class CompetitionActivity extends TitleActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    /**
     * The initial backing list for the adapter; loaded items are read back through the adapter's
     * getAllData.
     */
    private List<CompetitionResult.ListBean> competitionList;
    private CompetitionAdapter competitionAdapter;

    private void initCtrl() {
        competitionAdapter = new CompetitionAdapter(this, competitionList, noDataLayout);
    }

    private void initModel() {
        competitionList = new ArrayList<>();
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.competition));

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    /**
     * loadType 0 is the first load and 1 is a pull-down refresh; both replace the list. Type 2
     * appends the next page. The first load and refresh always request page 1.
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<CompetitionResult>> listener = new ObserverOnNextListener<BaseResult<CompetitionResult>>() {
            @Override
            public void onNext(BaseResult<CompetitionResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    if (result.isRequestSuccess()) {
                        if (loadType == 0 || loadType == 1) {
                            // For the first load and refresh, the items replace the adapter's
                            // contents; the refresh layout is passed in so the adapter can act on
                            // it.
                            competitionAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                        } else if (loadType == 2) {
                            // For load-more, the page counter is advanced before the page is
                            // appended, together with the total count from the response.
                            competitionAdapter.changePageNum();
                            competitionAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                        }
                    }
                }
            }
        };
        // The observer's flag is true only for the first load (type 0); refresh and load-more pass
        // false, while the refresh layout is passed in every case.
        ApiMethods.getCompetitionData(new ProgressObserver<BaseResult<CompetitionResult>>(this, listener, loadType == 0, smartRefreshLayout), pageNum);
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
                loadData(2, competitionAdapter.getPageNum() + 1);
            }
        });
        competitionAdapter.setOnItemClickListener(new CompetitionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The whole bean at that position is passed to the detail screen, not just an id.
                CompetitionResult.ListBean bean = competitionAdapter.getAllData().get(position);
                Intents.launchCompetitionDetail(CompetitionActivity.this, bean);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
        // initModel creates the list and sends the first request; initView finds the views;
        // initCtrl needs both the list and noDataLayout; setListener needs the adapter, so these
        // calls must keep this order.
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(competitionAdapter);
    }
}
