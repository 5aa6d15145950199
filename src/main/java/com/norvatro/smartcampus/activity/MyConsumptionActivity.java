/*
 * Shows the account balance, total amount and consumed amount, and links to recharge and
 * consumption screens. onCreate inflates the layout, binds the views (hiding the limit and
 * goods-category rows for user type 1) and wires the click handlers. onResume then fetches the
 * figures through ApiMethods with a progress dialog, and pull-to-refresh fetches them again
 * without one. A RESULT_OK result with request code 15 carries a status extra that picks a toast
 * and, for status 0, triggers another fetch. The three amount views are written only from the
 * network callback, so they keep the layout's text until the first successful response.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.MyConsumptionResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.StringUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyConsumptionActivity extends TitleActivity {
    private TextView     balanceText;
    private TextView     totalMoneyText;
    private TextView     alreadyUsedMoneyText;
    private RelativeLayout rechargeListLayout;
    private RelativeLayout consumptionRecordLayout;
    private LinearLayout   setConsumptionUpperLimitLayout;
    private LinearLayout   setConsumptionGoodsLayout;
    private RelativeLayout consumptionAnalyzeLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private Button             rechargeBtn;

    /**
     * Left empty, but onCreate still calls it before initView, so any model setup added here runs
     * before a view is bound.
     */
    private void initModel() {

    }

    private void initView() {
        setTitle(getResources().getString(R.string.my_consumption));

        balanceText = findViewById(R.id.balance_text);
        totalMoneyText = findViewById(R.id.total_money_text);
        alreadyUsedMoneyText = findViewById(R.id.already_used_money_text);
        rechargeListLayout = findViewById(R.id.recharge_list_layout);
        consumptionRecordLayout = findViewById(R.id.consumption_record_layout);
        setConsumptionUpperLimitLayout = findViewById(R.id
                .set_consumption_upper_limit_layout);
        setConsumptionGoodsLayout = findViewById(R.id.set_consumption_goods_layout);

        //判断哪些按钮不用显示
        int userType = PreferenceUtil.getUserType();

        // Type 2 shows both settings rows and type 1 hides them; any other value leaves them as
        // the layout declares.
        switch (userType) {
            case 2:
                setConsumptionUpperLimitLayout.setVisibility(View.VISIBLE);
                setConsumptionGoodsLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                setConsumptionUpperLimitLayout.setVisibility(View.GONE);
                setConsumptionGoodsLayout.setVisibility(View.GONE);
                break;
        }

        consumptionAnalyzeLayout = findViewById(R.id.consumption_analyze_layout);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        rechargeBtn = findViewById(R.id.recharge_btn);
    }

    /**
     * The third ProgressObserver argument is true only for option 0, so only that value shows a
     * progress dialog; the refresh layout is also handed to the observer.
     */
    private void loadData(int progressOption) {
        // 进度框显示方式 0--正常、1--不显示
        ObserverOnNextListener<BaseResult<MyConsumptionResult>> myLoad = new ObserverOnNextListener<BaseResult<MyConsumptionResult>>() {
            @Override
            public void onNext(BaseResult<MyConsumptionResult> baseResult) {
                // Only a successful result ends the refresh animation (marked as success) and
                // fills the three amounts; an unsuccessful one leaves the previous text in place.
                if (baseResult.isRequestSuccess()) {
                    smartRefreshLayout.finishRefresh(true);

                    // Each amount is passed through StringUtil.formatMoney, and getData() is read
                    // once per field, so the data must be non-null whenever isRequestSuccess is
                    // true.
                    balanceText.setText(StringUtil.formatMoney(baseResult.getData()
                            .getAccountBalance()));
                    totalMoneyText.setText(StringUtil.formatMoney(baseResult.getData()
                            .getTotalBalance()));
                    alreadyUsedMoneyText.setText(StringUtil.formatMoney(baseResult.getData()
                            .getConsumeBalance()));
                }
            }
        };


        ApiMethods.getMyConsumptionData(new ProgressObserver<>(this, myLoad, progressOption == 0,
                smartRefreshLayout));
    }

    /**
     * Each row starts its screen through Intents with this activity as the context; onCreate calls
     * this after initView because every view field used here is bound there.
     */
    private void setListener() {
        rechargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchWXPayEntry(MyConsumptionActivity.this);
            }
        });

        rechargeListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchRechargeList(MyConsumptionActivity.this);
            }
        });

        consumptionRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchConsumptionRecord(MyConsumptionActivity.this);
            }
        });

        setConsumptionUpperLimitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchSetConsumptionUpperLimit(MyConsumptionActivity.this);
            }
        });

        setConsumptionGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchSetConsumptionGoodsCategory(MyConsumptionActivity.this);
            }
        });

        consumptionAnalyzeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchConsumptionAnalyze(MyConsumptionActivity.this);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passes 1 so a pull-down fetch shows no progress dialog on top of the refresh
                // header.
                loadData(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate reloads the figures each time the screen comes
        // back into view, for example after returning from the recharge list or consumption record
        // screens.
        loadData(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results stop here, before the request code is read, so only
        // RESULT_OK reaches the status handling.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 15:
                // The extra defaults to 0 when it is absent, which the chain below treats as
                // success. Status 0 toasts success and refetches; -1 and -2 report failure and
                // cancellation; -3 to -6 report outcomes of a second payment channel, where -3
                // toasts success without refetching; any other value shows nothing.
                int status = data.getIntExtra("WXPayData", 0);

                if (status == 0) {
                    ToastUtil.longToast(this, "充值成功");

                    loadData(0);
                } else if (status == -1) {
                    ToastUtil.longToast(this, "充值失败");
                } else if (status == -2) {
                    ToastUtil.longToast(this, "充值取消");
                } else if (status == -3) {
                    ToastUtil.longToast(this, "支付宝充值成功");
                } else if (status == -4) {
                    ToastUtil.longToast(this, "支付宝支付取消");
                } else if (status == -5) {
                    ToastUtil.longToast(this, "支付宝支付未完成");
                } else if (status == -6) {
                    ToastUtil.longToast(this, "支付宝支付失败");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.activity_my_consumption);

        // setListener must run after initView, because it attaches listeners to the views found
        // there; no data is loaded here because onResume always follows onCreate and loads it.
        initModel();
        initView();
        setListener();
    }
}
