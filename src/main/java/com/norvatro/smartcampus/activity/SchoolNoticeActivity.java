/*
 * Paged list of school notices. Page 1 loads when the screen is created, when the user pulls down
 * to refresh, and whenever a broadcast with the registered action arrives; load-more requests the
 * next page and appends it. Tapping a notice opens its detail screen with the notice's id and
 * type. A result returned with request code 23 updates the state of the one item matching the
 * returned id.
 */
package com.norvatro.smartcampus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.SchoolNoticeAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.SchoolNoticeResult;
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

public class SchoolNoticeActivity extends TitleActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private SchoolNoticeAdapter noticeAdapter;
    private List<SchoolNoticeResult.ListBean> noticeList;

    /**
     * Created with the activity, registered in init and unregistered in onDestroy. Each broadcast
     * reloads page 1 with load type 0, which replaces the list.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData(0, 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notice);

        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(noticeAdapter);
    }

    private void init() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts carrying this exact action string reach the receiver.
        filter.addAction("com.gykjewm.wrs.intellicampus.updateschoolnotice");
        registerReceiver(receiver, filter);
    }

    private void initModel() {
        noticeList = new ArrayList<>();

        // The request is sent before initView and initCtrl run; its callback uses noticeAdapter
        // and smartRefreshLayout, which are assigned later in onCreate.
        loadData(0, 1);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.school_notice));

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        noticeAdapter = new SchoolNoticeAdapter(this, noticeList, noDataLayout);
    }

    /**
     * Load type 0 is the initial or broadcast load, 1 is pull-to-refresh and 2 is load-more. Types
     * 0 and 1 both replace the list; the third ProgressObserver argument is true only for type 0.
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<SchoolNoticeResult>> observerOnNextListener =
                new ObserverOnNextListener<BaseResult<SchoolNoticeResult>>() {
                    @Override
                    public void onNext(BaseResult<SchoolNoticeResult> result) {
                        LogUtil.logLong("result: " + result.toString());
                        if (result.isRequestSuccess()) {
                            switch (loadType) {
                                case 0:
                                case 1:
                                    noticeAdapter.pullDownUpdateData(result.getData().getList(),
                                            smartRefreshLayout);
                                    break;
                                case 2:
                                    // Advances the page number before appending. If getPageNum()
                                    // returns 1, load-more asks for page 2, and the stored number
                                    // becomes 2 only once that page has arrived.
                                    noticeAdapter.changePageNum();
                                    noticeAdapter.pullUpLoadMoreData(result.getData().getList(),
                                            result.getData().getTotalCount(), smartRefreshLayout);
                                    break;
                            }
                        }
                    }
                };
        ApiMethods.getSchoolNoticeList(new ProgressObserver<>(this, observerOnNextListener,
                loadType == 0, smartRefreshLayout), pageNum);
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
                loadData(2, noticeAdapter.getPageNum() + 1);
            }
        });
        noticeAdapter.setOnItemClickListener(new SchoolNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes the adapter's own data list, which is the list this
                // activity passed to it in initCtrl.
                SchoolNoticeResult.ListBean listBean =
                        noticeAdapter.getAllData().get(position);
                Intents.launchSchoolNoticeDetail(SchoolNoticeActivity.this, listBean.getId(),
                        listBean.getNewsType());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the receiver no longer triggers reloads once the
        // activity is destroyed.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 23 with RESULT_OK and non-null data is handled; the "NoticeId" extra
        // names the item whose state the adapter updates.
        if (requestCode == 23) {
            if (resultCode == RESULT_OK && data != null) {
                String id = data.getStringExtra("NoticeId");
                noticeAdapter.updateItemState(id);
            }
        }
    }
}
