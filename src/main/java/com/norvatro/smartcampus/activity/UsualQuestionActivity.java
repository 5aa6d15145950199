/*
 * Shows a paged list of common questions. On creation it builds the list shared with the adapter,
 * requests page 1, attaches the pull-to-refresh and load-more listeners and then binds the
 * adapter. Every request goes through loadData, whose loadType decides whether a successful
 * response replaces the list (initial load or refresh) or is appended to it (load more). The
 * adapter keeps the current page number, which is only advanced after a load-more succeeds.
 * Tapping a row opens the detail screen for that question.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.UsualQuestionAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.CommonProblemResult;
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

public class UsualQuestionActivity extends TitleActivity {

    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView recyclerView;
    private UsualQuestionAdapter usualQuestionAdapter;
    private LinearLayout noDataLayout;

    /**
     * The same list instance is handed to the adapter in initCtrl, so it must exist before
     * initCtrl runs; initModel creates it first.
     */
    private List<CommonProblemResult.ListBean> commonProblemResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usual_question);
        initModel();
        initView();
        initCtrl();
        setListener();
        // The adapter is attached only after setListener has registered its item click listener.
        recyclerView.setAdapter(usualQuestionAdapter);
    }

    private void initModel() {
        commonProblemResults = new ArrayList<>();

        // Pages start at 1; loadType 0 marks this as the initial load.
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.usual_question));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        usualQuestionAdapter = new UsualQuestionAdapter(this, commonProblemResults, noDataLayout);
    }

    // loadType: 0 initial load, 1 pull-down refresh, 2 load more
    private void loadData(final int loadType, final int pageNum) {
        // A response with a failed request flag is ignored, so the list and the page counter stay
        // as they were.
        ObserverOnNextListener<BaseResult<CommonProblemResult>> onNextListener
                = new ObserverOnNextListener<BaseResult<CommonProblemResult>>() {
            @Override
            public void onNext(BaseResult<CommonProblemResult> result) {
                // 加长打印数据
                LogUtil.logLong("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    if (loadType == 0 || loadType == 1) {
                        usualQuestionAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        // The counter moves only on success, so a failed load-more asks for the
                        // same page again next time; for example, with the counter at 1 a
                        // load-more requests page 2, and the counter becomes 2 only when page 2
                        // arrives, so the next request is for page 3.
                        usualQuestionAdapter.changePageNum();
                        usualQuestionAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };

        // The boolean passed here is true only for the initial load; refresh and load-more pass
        // false. The refresh layout is handed over as well.
        ProgressObserver<BaseResult<CommonProblemResult>> progressObserver
                = new ProgressObserver<BaseResult<CommonProblemResult>>
                (this, onNextListener, loadType == 0, smartRefreshLayout);

        ApiMethods.getUsualQuestionList(progressObserver, pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down refresh always asks for page 1 again, and its result replaces the
                // whole list.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the next page; the page number is advanced once that page has
                // loaded.
                loadData(2, usualQuestionAdapter.getPageNum() + 1);
            }
        });

        usualQuestionAdapter.setOnItemClickListener(new UsualQuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes the adapter's own list, which holds the merged data
                // of all loaded pages.
                CommonProblemResult.ListBean commonProblemResult = usualQuestionAdapter.getAllData().get(position);
                Intents.launchPsychologyDetail(UsualQuestionActivity.this, commonProblemResult);
            }
        });
    }
}
