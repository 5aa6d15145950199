/*
 * Fetches body temperature check records from the server, splits them into a normal and an
 * abnormal group, and lists one group at a time under counts for each group and their total.
 * initModel starts the request, then initView and initCtrl bind the views and build the adapter.
 * The response listener fills normalBeans and abnormalBeans through setData, then copies one group
 * into bodyTempCheckBeans, the list the adapter was built with. showFlag records which group is on
 * screen: the two tab clicks change it, and each later response, such as a pull-to-refresh,
 * reloads whichever group it names. The abnormal group is shown first.
 */
package com.norvatro.smartcampus.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.BodyTempCheckAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.adapter.BodyTempCheckBean;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.BodyTempCheckResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DisplayUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：体温打卡Activity
 */
public class BodyTempCheckActivity extends TitleActivity {
    /* 布局 */
    private LinearLayout bodyTempCheckLayout, bodyTempNormalLayout, bodyTempAbnormalLayout;
    private TextView bodyTempCheckCountText, bodyTempNormalText, bodyTempNormalCountText, bodyTempAbnormalText, bodyTempAbnormalCountText;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    /* 数据 */
    private List<BodyTempCheckBean> bodyTempCheckBeans;
    /**
     * Rebuilt from each response by setData; tab clicks copy from these lists without making
     * another request.
     */
    private List<BodyTempCheckBean> normalBeans;
    private List<BodyTempCheckBean> abnormalBeans;
    private BodyTempCheckAdapter bodyTempCheckAdapter;
    /**
     * Which group is shown: 0 is normal and 1 is abnormal. It starts at 1 to match the abnormal
     * tab selected in initView, and any other value makes the response listener skip updating the
     * list.
     */
    private int showFlag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_temp_check);
        // initModel starts the request before the views exist; the response listener uses
        // smartRefreshLayout, the count texts and the adapter, so all of them must be set by the
        // time it runs.
        initModel();
        initView();
        initCtrl();
        setListener();
        // Attached last because the adapter is only created in initCtrl.
        recyclerView.setAdapter(bodyTempCheckAdapter);
    }

    /**
     * 功能描述：初始化控制层
     */
    private void initCtrl() {
        // noDataLayout is handed over along with the list, so initView must have run before this.
        bodyTempCheckAdapter = new BodyTempCheckAdapter(this, bodyTempCheckBeans, noDataLayout);
    }

    /**
     * 功能描述：初始化数据层
     */
    private void initModel() {
        bodyTempCheckBeans = new ArrayList<>();
        normalBeans = new ArrayList<>();
        abnormalBeans = new ArrayList<>();
        loadData(0);
    }

    /**
     * 功能描述：初始化视图层
     */
    private void initView() {
        setTitle(getResources().getString(R.string.body_temp_check));
        bodyTempCheckCountText = findViewById(R.id.body_temp_check_count_text);
        bodyTempCheckLayout = findViewById(R.id.body_temp_check_layout);
        // Draws a white card with a shadow behind the summary block; both sizes are given in dp
        // and converted to pixels for the current screen.
        ShadowDrawable.setShadowDrawable(bodyTempCheckLayout, Color.parseColor("#FFFFFF"), DisplayUtil.dip2px(this, 8.0F),
                Color.parseColor("#996790FE"), DisplayUtil.dip2px(this, 10.0F), 0, 0);
        bodyTempNormalLayout = findViewById(R.id.body_temp_normal_layout);
        bodyTempNormalText = findViewById(R.id.body_temp_normal_text);
        bodyTempNormalCountText = findViewById(R.id.body_temp_normal_count_text);
        bodyTempAbnormalLayout = findViewById(R.id.body_temp_abnormal_layout);
        bodyTempAbnormalText = findViewById(R.id.body_temp_abnormal_text);
        bodyTempAbnormalCountText = findViewById(R.id.body_temp_abnormal_count_text);
        // The abnormal tab starts highlighted, matching showFlag = 1.
        bodyTempAbnormalText.setSelected(true);
        bodyTempAbnormalCountText.setSelected(true);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    /**
     * 功能描述：加载数据
     */
    private void loadData(int type) {
        // Runs for each delivered response: it ends the refresh animation, rebuilds both groups,
        // then copies the current tab's group into the visible list and notifies the adapter.
        ObserverOnNextListener<BaseResult<BodyTempCheckResult>> listener = new ObserverOnNextListener<BaseResult<BodyTempCheckResult>>() {
            @Override
            public void onNext(BaseResult<BodyTempCheckResult> baseResult) {
                smartRefreshLayout.finishRefresh(true);
                setData(baseResult.getData());
                if (showFlag == 0) {
                    //显示正常数据
                    bodyTempCheckBeans.clear();
                    bodyTempCheckBeans.addAll(normalBeans);
                } else if (showFlag == 1) {
                    //显示异常数据
                    bodyTempCheckBeans.clear();
                    bodyTempCheckBeans.addAll(abnormalBeans);
                } else {
                    return;
                }
                bodyTempCheckAdapter.notifyDataSetChanged();
            }
        };
        // type is 0 for the first load from initModel and 1 for pull-to-refresh, so the flag given
        // to ProgressObserver is true only for the first load.
        ApiMethods.getBodyTempCheckData(new ProgressObserver<>(this, listener, type == 0,
                smartRefreshLayout));
    }

    /**
     * 功能描述：设置数据
     */
    private void setData(BodyTempCheckResult result) {
        // Both groups are emptied first, so a refresh replaces the old rows instead of appending
        // to them.
        normalBeans.clear();
        abnormalBeans.clear();
        // Each normal record becomes a row tagged type 0, and each abnormal record below becomes a
        // row tagged type 1. Both copy the same fields, with the head image used as the avatar and
        // getIoTime used as the check time.
        for (BodyTempCheckResult.NormalBean normalBean : result.getNormal()) {
            BodyTempCheckBean bean = new BodyTempCheckBean();
            bean.setType(0); //0是正常数据
            bean.setStudentId(normalBean.getStudentId());
            bean.setStudentName(normalBean.getStudentName());
            bean.setStudentAvatar(normalBean.getHeadImage());
            bean.setCheckTime(normalBean.getIoTime());
            bean.setTemp(normalBean.getTemp());
            normalBeans.add(bean);
        }
        for (BodyTempCheckResult.AbnormalBean abnormalBean : result.getAbnormal()) {
            BodyTempCheckBean bean = new BodyTempCheckBean();
            bean.setType(1); //1是异常数据
            bean.setStudentId(abnormalBean.getStudentId());
            bean.setStudentName(abnormalBean.getStudentName());
            bean.setStudentAvatar(abnormalBean.getHeadImage());
            bean.setCheckTime(abnormalBean.getIoTime());
            bean.setTemp(abnormalBean.getTemp());
            abnormalBeans.add(bean);
        }
        // String.valueOf is needed because setText with an int would be read as a string resource
        // id. For example, 3 normal and 2 abnormal records show 3, 2 and a total of 5.
        bodyTempNormalCountText.setText(String.valueOf(normalBeans.size()));
        bodyTempAbnormalCountText.setText(String.valueOf(abnormalBeans.size()));
        bodyTempCheckCountText.setText(String.valueOf(normalBeans.size() + abnormalBeans.size()));
    }

    /**
     * 功能描述：设置监听器
     */
    private void setListener() {
        // Pull-to-refresh reloads with type 1, and the listener then reapplies whichever tab
        // showFlag names.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
        // Switches to the normal tab using the last loaded data. Setting showFlag means the next
        // response keeps this tab.
        bodyTempNormalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bodyTempNormalText.setSelected(true);
                bodyTempNormalCountText.setSelected(true);
                bodyTempAbnormalText.setSelected(false);
                bodyTempAbnormalCountText.setSelected(false);
                bodyTempCheckBeans.clear();
                bodyTempCheckBeans.addAll(normalBeans);
                bodyTempCheckAdapter.notifyDataSetChanged();
                showFlag = 0;
            }
        });
        // Mirrors the normal tab handler for the abnormal group, with the highlight states
        // reversed and showFlag set to 1.
        bodyTempAbnormalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bodyTempNormalText.setSelected(false);
                bodyTempNormalCountText.setSelected(false);
                bodyTempAbnormalText.setSelected(true);
                bodyTempAbnormalCountText.setSelected(true);
                bodyTempCheckBeans.clear();
                bodyTempCheckBeans.addAll(abnormalBeans);
                bodyTempCheckAdapter.notifyDataSetChanged();
                showFlag = 1;
            }
        });
    }
}
