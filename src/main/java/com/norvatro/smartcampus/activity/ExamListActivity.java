/*
 * Shows a paged, pull-to-refresh list of exams and routes a tap by each exam's isPublic value.
 * loadData takes a load type (0 for the first load, 1 for a pull-down refresh, 2 for load more)
 * and a page number. Types 0 and 1 are both handed to pullDownUpdateData. Type 2 first advances
 * the adapter's page counter and then passes the page and total count to pullUpLoadMoreData. The
 * adapter is built over examListResults, and the click handler reads that same list by position.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ExamListAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.ExamListResult;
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

public class ExamListActivity extends TitleActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private ExamListAdapter examListAdapter;
    private List<ExamListResult.ListBean> examListResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(examListAdapter);
    }

    private void initCtrl(){
        examListAdapter = new ExamListAdapter(this, examListResults, noDataLayout);
    }

    private void initModel(){
        // The first load uses load type 0 and page 1.
        loadData(0,1);
        examListResults = new ArrayList<>();
    }

    private void initView(){
        setTitle(getResources().getString(R.string.exam_list));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void loadData(int loadType, int pageNum){
        ObserverOnNextListener<BaseResult<ExamListResult>> onNextListener = new ObserverOnNextListener<BaseResult<ExamListResult>>() {
            @Override
            public void onNext(BaseResult<ExamListResult> result) {
                if (result.isRequestSuccess()) {
                    // The initial load and a pull-down refresh are handled alike, as both fetch
                    // page 1.
                    if (loadType == 0 || loadType == 1) {
                        examListAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    }else if (loadType == 2) {
                        // This runs only on a successful response, so after a failed load-more the
                        // next pull asks for the same page again.
                        examListAdapter.changePageNum();
                        examListAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };
        ApiMethods.getExamListData(new ProgressObserver<BaseResult<ExamListResult>>(this, onNextListener, true, smartRefreshLayout), pageNum);
    }

    private void setListener(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, whatever page the list had reached.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the next page, e.g. 2 after the first load; the page number
                // is advanced only once that page has loaded.
                loadData(2, examListAdapter.getPageNum() + 1);
            }
        });
        examListAdapter.setOnItemClickListener(new ExamListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An isPublic value of 1 opens the grade list for the whole exam, and 2 goes
                // straight to a single grade detail, skipping the list. Both receive the exam id,
                // level and isPublic value. Any other value ignores the tap.
                if (examListResults.get(position).getIsPublic() == 1){
                    Intents.launchExamGradeList(
                            ExamListActivity.this,
                            examListResults.get(position).getId(),
                            examListResults.get(position).getLevel(),
                            examListResults.get(position).getIsPublic());
                }else if (examListResults.get(position).getIsPublic() == 2){
                    Intents.launchExamGradeDetail(
                            ExamListActivity.this,
                            examListResults.get(position).getId(),
                            examListResults.get(position).getLevel(),
                            examListResults.get(position).getIsPublic());
                }
            }
        });
    }
}
