/*
 * Shows a paged list of student direct entries in a RecyclerView inside a SmartRefreshLayout, and
 * opens a detail screen for a tapped entry. onCreate requests page 1 as soon as the backing list
 * exists, then finds the views, builds the adapter and wires the refresh, load-more and item-click
 * listeners. Every fetch goes through loadData, whose loadType decides whether the answer is
 * passed to pullDownUpdateData or to pullUpLoadMoreData. The adapter holds the current page
 * number: a load-more request reads it, and a successful load-more advances it.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.StudentDirectAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.StudentDirectResult;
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

public class StudentDirectActivity extends TitleActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private StudentDirectAdapter studentDirectAdapter;
    private LinearLayout noDataLayout;
    /**
     * Created in initModel and handed to the adapter in initCtrl; the activity does not read it
     * afterwards.
     */
    private List<StudentDirectResult> studentDirectResults;

    private void initCtrl() {
        // Needs noDataLayout from initView and the list from initModel, so it has to run after
        // both.
        studentDirectAdapter = new StudentDirectAdapter(this, studentDirectResults, noDataLayout);
    }

    private void initModel() {
        studentDirectResults = new ArrayList<>();
        // Requests page 1 with loadType 0 before initView and initCtrl have run.
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.student_direct));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    // loadType: 0 = initial load, 1 = pull-down refresh, 2 = load more
    private void loadData(final int loadType, int pageNow) {
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseResults<StudentDirectResult>>() {
            @Override
            public void onNext(BaseResults<StudentDirectResult> result) {
                LogUtil.x("result: " + result.toString());
                // Only a successful answer is used; on failure no branch runs, so the rows and the
                // page number stay as they were and the next load-more asks for the same page
                // again.
                if (result.isRequestSuccess()) {
                    if (loadType == 0 || loadType == 1) {
                        studentDirectAdapter.pullDownUpdateData(result.getData(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        // Advancing only on success keeps the adapter's page number in step with
                        // the pages actually shown. Example for the count passed next: with 10
                        // rows held, a full page of 10 gives 10 + 10 + 1 = 21, while a page of 4
                        // gives 10 + 4 + 0 = 14, exactly the rows held.
                        studentDirectAdapter.changePageNum();
                        // The answer gives no total: a page of fewer than 10 rows is the last one.
                        studentDirectAdapter.pullUpLoadMoreData(result.getData(), studentDirectAdapter.getItemCount()
                                + result.getData().size() + (result.getData().size() < 10 ? 0 : 1), smartRefreshLayout);
                    }
                }
            }
        };
        // The third argument is true only for the initial load, which sets it apart from refresh
        // and load-more.
        ProgressObserver observer = new ProgressObserver<BaseResults<StudentDirectResult>>(this, listener, loadType == 0, smartRefreshLayout);
        ApiMethods.getStudentDirectData(observer, pageNow);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1 and takes the same branch as the initial
                // load.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the next page; the page number is advanced once that page has
                // loaded.
                loadData(2, studentDirectAdapter.getPageNum() + 1);
            }
        });
        studentDirectAdapter.setOnItemClickListener(new StudentDirectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's full data list, and the chosen entry is sent
                // whole to the detail screen.
                StudentDirectResult result = studentDirectAdapter.getAllData().get(position);
                Intents.launchStudentDirectDetail(StudentDirectActivity.this, result);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_direct);
        initModel();
        initView();
        initCtrl();
        setListener();
        // Attached last, after initCtrl has built the adapter and setListener has registered its
        // click listener.
        recyclerView.setAdapter(studentDirectAdapter);
    }
}
