/*
 * Lets the user pick an optional start and end date, then fetches consumption records page by page
 * into a RecyclerView inside a SmartRefreshLayout. One date picker serves both date fields and
 * stores each choice in startDate or endDate. The query button and the refresh listener reset the
 * offset and replace the list, while load-more appends the next page. The flags isRefresh and
 * isLoadMore and the offset start are set by those listeners and read by the response handler in
 * loadData, which uses them to choose between replacing and appending and to move the offset
 * forward.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ConsumptionRecordAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 消费记录查询
 */

public class ConsumptionRecordSearchActivity extends TitleActivity {

    private ConsumptionRecordAdapter consumptionRecordAdapter;
    private List<ConsumptionRecordResult.ListBean> consumptionRecordResults;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private View mNotDataView;
    /**
     * Set by the load-more listener so the response handler appends the page instead of replacing
     * the list.
     */
    private boolean isLoadMore;
    /**
     * Set by refresh and by the query button so the response handler replaces the list and resets
     * the offset.
     */
    private boolean isRefresh;
    /**
     * Offset sent with each request; after full pages it moves forward by each page's size.
     */
    private int start = 0;
    /**
     * Page size used only to decide whether more pages may exist: a shorter page turns load-more
     * off.
     */
    private int count = 10;
    private EditText startDateEdit;
    private EditText endDateEdit;
    private Button queryBtn;
    private String startDate;
    private String endDate;
    /**
     * Built once in initTimePicker and shown from either date field; the view passed to show()
     * comes back in the select callback.
     */
    private TimePickerView timePickerView;
    private Calendar initStartDate;
    private Calendar initEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_record_search);
        // Order matters: initView finds the views, initCtrl creates the adapter, and setListener
        // needs both, so the adapter can only be attached afterwards.
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(consumptionRecordAdapter);
    }

    private void initModel() {
        consumptionRecordResults = new ArrayList<>();
    }


    private void initCtrl() {
        consumptionRecordAdapter = new ConsumptionRecordAdapter();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.consumption_record_search));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setRefreshHeader(new com.scwang.smart.refresh.header.ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        // Inflated against the RecyclerView without attaching it, so it can later be handed to the
        // adapter as the empty view.
        mNotDataView = getLayoutInflater().inflate(R.layout.layout_no_data, recyclerView, false);
        startDateEdit = findViewById(R.id.start_date_edit);
        endDateEdit = findViewById(R.id.end_date_edit);
        queryBtn = findViewById(R.id.query_btn);
        initTimePicker();
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        initStartDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is the first month of the year.
        initStartDate.set(2018, 0, 1);
        initEndDate = Calendar.getInstance();
        // initEndDate在初始化时即固定为当前时间，因此这个控件不能用来选择今天以后的时间。

        com.bigkoo.pickerview.builder.TimePickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> {
            // The callback receives the field whose click opened the picker, which is how one
            // picker fills the right date.
            if (v.getId() == R.id.start_date_edit) {
                startDate = DateUtil.dateToDateString(date);
            } else if (v.getId() == R.id.end_date_edit) {
                endDate = DateUtil.dateToDateString(date);
            }
            ((EditText) v).setText(DateUtil.dateToDateString(date));
        });
        // Six flags for year, month, day, hour, minute and second: only the date part is shown,
        // matching the labels set below.
        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        pickerBuilder.setCancelText(getResources().getString(R.string.cancel));
        pickerBuilder.setCancelColor(getResources().getColor(R.color.brightGreen));
        pickerBuilder.setSubmitText(getResources().getString(R.string.confirm));
        pickerBuilder.setSubmitColor(getResources().getColor(R.color.brightGreen));
        pickerBuilder.setLabel("年", "月", "日", "", "", "");
        pickerBuilder.isCyclic(false);
        pickerBuilder.setDividerColor(-12303292);
        pickerBuilder.setContentTextSize(21);
        pickerBuilder.setDate(selectedDate);
        pickerBuilder.setRangDate(initStartDate, initEndDate);
        timePickerView = pickerBuilder.build();
    }


    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            start = 0;
            isLoadMore = false;
            loadData();
            // The indicator is ended right after the request is sent, not when the response
            // arrives, because loadData returns before the result comes back.
            refreshLayout.finishRefresh();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            LogUtil.i("onLoadMore()");
            // start is left as it is, so the request asks for the page after the records already
            // shown.
            isLoadMore = true;
            isRefresh = false;
            loadData();
            refreshLayout.finishLoadMore();
        });


        // The record passed on is taken from the adapter's current data at the clicked position.
        consumptionRecordAdapter.setOnItemClickListener((adapter, view, position)
                -> Intents.launchConsumptionDetail(this, consumptionRecordAdapter.getData().get(position)));

        // A query starts over like a refresh: from offset 0, replacing the old results.
        queryBtn.setOnClickListener(v -> {
            // 如果start比end晚则提示结束时间不能在开始时间前
            if (startDate != null && !startDate.isEmpty()
                    && endDate != null && !endDate.isEmpty()
                    && startDate.compareTo(endDate) > 0) {
                // The check compares the two strings character by character, so it follows date
                // order only as far as DateUtil's string format does; either date may be unset,
                // and then the query runs.
                DialogUtil.showTipDialog(this, "开始时间不能晚于结束时间");
            } else {
                isRefresh = true;
                start = 0;
                isLoadMore = false;
                // Clears the old results at once, before the new request returns.
                consumptionRecordAdapter.setNewInstance(null);
                loadData();
            }
        });

        startDateEdit.setOnClickListener(v -> timePickerView.show(v));

        endDateEdit.setOnClickListener(v -> timePickerView.show(v));
    }


    private void loadData() {
        ObserverOnNextListener<BaseResult<ConsumptionRecordResult>> listener = new ObserverOnNextListener<BaseResult<ConsumptionRecordResult>>() {
            @Override
            public void onNext(BaseResult<ConsumptionRecordResult> consumptionRecordResultBaseResult) {
                if (consumptionRecordResultBaseResult.isRequestSuccess() && consumptionRecordResultBaseResult.isRequestSuccess()) {
                    if (isRefresh) {
                        // With no data or an empty list, this branch empties the adapter and returns.
                        if (consumptionRecordResultBaseResult.getData() == null
                                || consumptionRecordResultBaseResult.getData().getList().size() == 0) {
                            consumptionRecordAdapter.setEmptyView(mNotDataView);
                            consumptionRecordAdapter.setNewInstance(null);
                            return;
                        }
                        consumptionRecordAdapter.setNewInstance(consumptionRecordResultBaseResult.getData().getList());
                        // A page shorter than count (10) passes false to setEnableLoadMore and leaves start as it
                        // was. A full page passes true and sets start to the page size, for
                        // example 10.
                        if (consumptionRecordResultBaseResult.getData().getList().size() < count) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            return;
                        }
                        start = consumptionRecordResultBaseResult.getData().getList().size();
                        smartRefreshLayout.setEnableLoadMore(true);
                        return;
                    }

                    // Example: a first page of 10 set start to 10; a second page of 10 is appended
                    // and start becomes 20; a third page of 4 is appended, load-more is turned off
                    // and start stays at 20.
                    if (isLoadMore) {
                        consumptionRecordAdapter.addData(consumptionRecordResultBaseResult.getData().getList());
                        if (consumptionRecordResultBaseResult.getData().getList().size() < count) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            return;
                        }
                        start += consumptionRecordResultBaseResult.getData().getList().size();
                        smartRefreshLayout.setEnableLoadMore(true);
                        return;
                    }

                    // Reached when neither flag is set: like a refresh, except an empty result
                    // only sets the empty view and does not clear items already shown.
                    if (consumptionRecordResultBaseResult.getData().getList() == null
                            || consumptionRecordResultBaseResult.getData().getList().size() == 0) {
                        consumptionRecordAdapter.setEmptyView(mNotDataView);
                        return;
                    }
                    consumptionRecordAdapter.setNewInstance(consumptionRecordResultBaseResult.getData().getList());
                    if (consumptionRecordResultBaseResult.getData().getList().size() < count) {
                        smartRefreshLayout.setEnableLoadMore(false);
                        return;
                    }
                    start = consumptionRecordResultBaseResult.getData().getList().size();
                    smartRefreshLayout.setEnableLoadMore(true);
                }

            }
        };
        // startDate and endDate stay null until picked, so a query can be sent with either or both
        // missing.
        ApiMethods.getConsumptionRecord(new ProgressObserver<>(this, listener), start, startDate, endDate);
    }

}
