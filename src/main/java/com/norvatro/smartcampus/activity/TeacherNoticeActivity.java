/*
 * Shows teacher notices one page at a time in a pull-to-refresh list. It follows the same load
 * types as the system message list: 0 is the first load, 1 is a pull-down refresh, and 2 is a
 * load-more that advances the adapter's page counter. Tapping a row opens the notice detail by id.
 * A RESULT_OK for request code 22 that carries a "MessageId" extra updates the matching row by id
 * rather than by position. Pausing the screen stops any audio that is playing.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.TeacherNoticeAdapter;
import com.norvatro.smartcampus.audio.AudioManager;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.TeacherNoticeResult;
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

public class TeacherNoticeActivity extends TitleActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private TeacherNoticeAdapter teacherNoticeAdapter;
    /**
     * This list instance is handed to the adapter in initCtrl, and the item click handler reads
     * rows from it by position.
     */
    private List<TeacherNoticeResult.ListBean> datas;

    private void initCtrl() {
        teacherNoticeAdapter = new TeacherNoticeAdapter(this, datas, noDataLayout);
    }

    /**
     * Creates the list before initCtrl passes it to the adapter, then requests page 1 as the
     * initial load.
     */
    private void initModel() {
        datas = new ArrayList<>();
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.teacher_notice));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    /**
     * loadType 0, 1 or 2 selects replace or append handling. Any other value is logged and then
     * ignored.
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<TeacherNoticeResult>> observerOnNextListener
                = new ObserverOnNextListener<BaseResult<TeacherNoticeResult>>() {

            @Override
            public void onNext(BaseResult<TeacherNoticeResult> results) {
                LogUtil.logLong("result: " + results.toString());
                if (results.isRequestSuccess()) {
                    if (loadType == 0 || loadType == 1) {
                        teacherNoticeAdapter.pullDownUpdateData(results.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        // Called only on a successful load-more, so a failed request leaves the
                        // counter unchanged and the next pull-up asks for the same page.
                        teacherNoticeAdapter.changePageNum();
                        teacherNoticeAdapter.pullUpLoadMoreData(results.getData().getList(), results.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };
        // Only loadType 0 passes true as the third argument.
        ProgressObserver<BaseResult<TeacherNoticeResult>> progressObserver
                = new ProgressObserver<>(this, observerOnNextListener,
                loadType == 0, smartRefreshLayout);
        ApiMethods.getTeacherNoticeData(progressObserver, pageNum);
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
                loadData(2, teacherNoticeAdapter.getPageNum() + 1);
            }
        });
        teacherNoticeAdapter.setOnItemClickListener(new TeacherNoticeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Passes only the notice id. The result handler identifies the row by the returned
                // "MessageId", so no position needs to be kept.
                Intents.launchTeacherNoticeDetail(TeacherNoticeActivity.this, datas.get(position).getId());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22) {
            // The result must carry data, because the row is looked up by the "MessageId" extra. A
            // null intent or a non-OK result leaves the list unchanged.
            if (resultCode == RESULT_OK && data != null) {
                String messageId = data.getStringExtra("MessageId");
                teacherNoticeAdapter.updateItemState(messageId);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_notice);
        // No receiver is registered here. The steps otherwise run in the same order as in the
        // system message list: list, views, adapter, listeners, then attach.
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(teacherNoticeAdapter);
    }

    @Override
    public void onPause() {
        LogUtil.i("onPause()");
        super.onPause();
        // Stops playback only when AudioManager reports it is playing, so leaving the screen does
        // not keep audio running.
        if (AudioManager.getInstance().isPlaying()) {
            AudioManager.getInstance().finishPlayOrPlayFail(105, null);
        }
    }
}
