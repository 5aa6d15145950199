/*
 * Shows a paged homework list inside a SmartRefreshLayout, where pulling down reloads page 1 and
 * pulling up asks for the next page. loadData sends ApiMethods.getHomeworkList through a
 * ProgressObserver. On a successful result it hands the page to HomeworkAdapter, which either
 * replaces its items or appends them and also tracks the current page number. Tapping an item
 * opens its detail page. A result coming back from that page with request code 31 updates the
 * item's state. Audio that is still playing when the page pauses is finished.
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
import com.norvatro.smartcampus.adapter.HomeworkAdapter;
import com.norvatro.smartcampus.audio.AudioManager;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.HomeworkResult;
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
 * 作业列表页
 */
public class HomeworkActivity extends TitleActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private HomeworkAdapter homeworkAdapter;

    /**
     * Items shown by the adapter. onItemClick reads ids from this list by position, so it must be
     * the same list the adapter holds.
     */
    private List<HomeworkResult.ListBean> datas;

    private void initModel() {
        datas = new ArrayList<>();
        // The first load asks for page 1 with loadType 0.
        loadData(0, 1);
    }

    private void initCtrl() {
        homeworkAdapter = new HomeworkAdapter(this, datas, noDataLayout);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.homework));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }


    /**
     * loadType: 0 首次加载，1 下拉刷新，2 上拉加载更多
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<HomeworkResult>> listener = new ObserverOnNextListener<BaseResult<HomeworkResult>>() {
            @Override
            public void onNext(BaseResult<HomeworkResult> result) {
                LogUtil.logLong("result: " + result.toString());
                // An unsuccessful result changes nothing in the adapter, so the page number stays
                // put. For example, if getPageNum is 1 and the request for page 2 fails, the next
                // pull-up asks for page 2 again.
                if (result.isRequestSuccess()) {
                    if (loadType == 0 || loadType == 1) {
                        // loadType 0 and loadType 1 both take this path, so a pull-down refresh
                        // replaces the list the same way the first load does.
                        homeworkAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        homeworkAdapter.changePageNum();
                        homeworkAdapter.pullUpLoadMoreData(result.getData().getList(),
                                result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };
        // The third argument is true only for loadType 0, the first load. The refresh layout is
        // also passed to the observer.
        ApiMethods.getHomeworkList(new ProgressObserver<>(this, listener,
                loadType == 0, smartRefreshLayout), pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always goes back to page 1.
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the next page; the page number is advanced once that page has
                // loaded.
                loadData(2, homeworkAdapter.getPageNum() + 1);
            }
        });
        homeworkAdapter.setOnItemClickListener(new HomeworkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                /**详情*/
                Intents.launchHomeworkDetail(HomeworkActivity.this, datas.get(position).getId());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is acted on only for request code 31 with RESULT_OK and a non-null intent.
        // The "MessageId" extra, which is null when absent, is passed as it is to updateItemState.
        switch (requestCode) {
            /**详情页回传数据*/
            case 31:
                switch (resultCode) {
                    case RESULT_OK:
                        if (data != null) {
                            String id = data.getStringExtra("MessageId");
                            homeworkAdapter.updateItemState(id);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        initModel();
        // initView must run before initCtrl because the adapter takes noDataLayout. setListener
        // needs both the refresh layout and the adapter.
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(homeworkAdapter);
    }

    @Override
    public void onPause() {
        LogUtil.i("onPause()");
        super.onPause();
        /**结束播放专用，播放状态时onPause()，执行finishPlayOrPlayFail()*/
        if (AudioManager.getInstance().isPlaying()) {
            AudioManager.getInstance().finishPlayOrPlayFail(105, null);
        }
    }

}
