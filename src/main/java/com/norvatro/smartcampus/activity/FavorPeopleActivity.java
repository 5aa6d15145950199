/*
 * Lists the people who liked a notice or a homework item. init reads two intent extras that choose
 * the endpoint and the item id. initModel creates the list and sends the request. initCtrl wraps
 * that same list in the adapter. The response callback appends to the list and notifies the
 * adapter. The adapter is attached to the RecyclerView only at the end of onCreate.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.FavorPeopleAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.FavorPeopleResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞 页面
 */
public class FavorPeopleActivity extends TitleActivity {

    /**
     * The adapter is built around this same list instance. Results are appended to it and then
     * signalled with notifyDataSetChanged, rather than being handed over as a new list.
     */
    private List<FavorPeopleResult.ListBean> listBeans;
    private FavorPeopleAdapter favorPeopleAdapter;
    private RecyclerView recyclerView;

    /**
     * Read from the "FavorPeopleFlag" extra and defaults to 0 when the extra is missing, so the
     * notice endpoint is used.
     */
    private int flag;// 0 公告点赞信息  1 作业点赞信息
    /**
     * The item id sent to whichever endpoint flag selects. It comes from the "MessageId" extra.
     */
    private String messageId; // 公告或者作业的Id

    private void init() {
        final Intent intent = getIntent();
        flag = intent.getIntExtra("FavorPeopleFlag", 0);
        messageId = intent.getStringExtra("MessageId");
    }

    private void initCtrl() {
        favorPeopleAdapter = new FavorPeopleAdapter(this, listBeans);
    }

    /**
     * The list must exist before initCtrl passes it to the adapter, so initModel runs first in
     * onCreate.
     */
    private void initModel() {
        listBeans = new ArrayList<>();
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.favor_people));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Only flag 0 uses the notice endpoint. Any other value, such as 1 or 5, uses the homework
     * endpoint. Both branches handle the response in the same way.
     */
    private void loadData() {
        if (flag == 0) {
            ObserverOnNextListener<BaseResult<FavorPeopleResult>> observer = new ObserverOnNextListener<BaseResult<FavorPeopleResult>>() {
                @Override
                public void onNext(BaseResult<FavorPeopleResult> result) {
                    if (result.isRequestSuccess()) {
                        // addAll appends without clearing first. This is fine here because
                        // loadData runs once per onCreate.
                        listBeans.addAll(result.getData().getList());
                        favorPeopleAdapter.notifyDataSetChanged();
                    }
                }
            };
            // The callback reads favorPeopleAdapter, which initCtrl creates after this request has
            // been sent.
            ApiMethods.favorTeacherNoticePeopleList(new ProgressObserver<>(this, observer), messageId);
        } else {
            ObserverOnNextListener<BaseResult<FavorPeopleResult>> observer = new ObserverOnNextListener<BaseResult<FavorPeopleResult>>() {
                @Override
                public void onNext(BaseResult<FavorPeopleResult> result) {
                    if (result.isRequestSuccess()) {
                        listBeans.addAll(result.getData().getList());
                        favorPeopleAdapter.notifyDataSetChanged();
                    }
                }
            };
            ApiMethods.favorHomeworkPeopleList(new ProgressObserver<>(this, observer), messageId);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_people);
        init();
        initModel();
        initCtrl();
        initView();
        // The adapter is attached last, after initView has set the LinearLayoutManager.
        recyclerView.setAdapter(favorPeopleAdapter);
    }
}
