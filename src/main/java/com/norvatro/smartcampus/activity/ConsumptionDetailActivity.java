/*
 * Shows one consumption record passed in the launching Intent: its code, merchant, time and amount
 * fill the header, and the goods bought are fetched from the server by the record id into a
 * RecyclerView. onCreate order matters: init reads the record that initModel and initView use,
 * initModel creates the goods list and sends the request, and initCtrl builds the adapter around
 * that same list before it is attached. The response listener appends to the list and notifies the
 * adapter, so the rows appear when the reply arrives.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ConsumptionDetailAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.ConsumptionDetailResult;
import com.norvatro.smartcampus.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionDetailActivity extends TitleActivity {

    private RecyclerView recyclerView;
    private TextView consumptionCodeText;
    private ImageView shopAvatarImg;
    private TextView shopNameText;
    private TextView consumptionTimeText;
    private TextView consumptionMoneyText;
    private ConsumptionRecordResult.ListBean recordResult;
    private ConsumptionDetailAdapter consumptionDetailAdapter;
    /**
     * Backing list shared by the adapter and the response listener; it is null until initModel
     * runs.
     */
    private List<ConsumptionDetailResult.InfoBean.GoodsListBean> consumptionDetailResults;

    private void init() {

        recordResult = (ConsumptionRecordResult.ListBean) getIntent().getSerializableExtra("ConsumptionDetail");
    }

    private void initCtrl() {

        // Receives the list created in initModel, so initModel must run first or the adapter is
        // given null.
        consumptionDetailAdapter = new ConsumptionDetailAdapter(this, consumptionDetailResults);
    }

    private void initModel() {

        consumptionDetailResults = new ArrayList<>();
        loadData();
    }

    private void initView() {

        setTitle(getResources().getString(R.string.consumption_detail));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        consumptionCodeText = findViewById(R.id.consumption_code_text);
        shopAvatarImg = findViewById(R.id.shop_avatar_img);
        shopNameText = findViewById(R.id.shop_name_text);
        consumptionTimeText = findViewById(R.id.consumption_time_text);
        consumptionMoneyText = findViewById(R.id.consumption_money_text);
        consumptionCodeText.setText(recordResult.getConsumeNum());
        shopNameText.setText(recordResult.getMerchantName());
        // The header comes entirely from the passed record, so it shows before the goods request
        // returns.
        consumptionTimeText.setText(DateUtil.formatCompleteTime(recordResult.getConsumeTime()));
        consumptionMoneyText.setText(StringUtil.formatMoney(recordResult.getConsumeBalance()));
    }

    private void loadData() {

        ObserverOnNextListener<BaseResult<ConsumptionDetailResult>> consumptionDetailListener = new ObserverOnNextListener<BaseResult<ConsumptionDetailResult>>() {
            @Override
            public void onNext(BaseResult<ConsumptionDetailResult> result) {
                if (result.isRequestSuccess()) {
                    if (result.isRequestSuccess()) {

                        // Goods are read from data.info.goodsList and added to what is already
                        // there; nothing clears the list first.
                        consumptionDetailResults.addAll(result.getData().getInfo().getGoodsList());
                        consumptionDetailAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // ProgressObserver wraps the listener, and the record's id chooses which consumption's
        // goods are returned.
        ApiMethods.getConsumptionDetail(new ProgressObserver<>(this, consumptionDetailListener),
                recordResult.getId());
    }

    private void setListener() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_detail);

        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        // Attached last, after initCtrl has created the adapter.
        recyclerView.setAdapter(consumptionDetailAdapter);
    }
}
