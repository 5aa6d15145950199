/*
 * Collects a leave start date, end date and reason, and submits them. A single date picker serves
 * both date fields: the clicked view is passed to show(), and the select callback uses that view's
 * id to choose which string to store, then writes the date into that view. Submit checks, in
 * order, start, end, reason, then start not after end, showing one tip dialog for the first
 * failure. On success, a dialog button sets RESULT_OK and finishes.
 */
package com.norvatro.smartcampus.activity;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.Calendar;
import java.util.Date;

public class TimeOffApplyActivity extends TitleActivity {



    // 请假开始与结束时间选择
    private TextView chooseTimeOffStartTimeText;
    private TextView chooseTimeOffEndTimeText;

    // 请假理由
    private EditText timeOffReasonEdit;

    // 请假选择时间
    private TimePickerView timePickerView;

    /**
     * These start as null and are set only by the picker callback. The submit checks test them for
     * null or empty.
     */
    private String timeOffStartTime;
    private String timeOffEndTime;
    private String timeOffReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_off_apply);

        initView();
        setListener();
    }



    private void initView() {

        setTitle(getResources().getString(R.string.time_off_apply));

        chooseTimeOffStartTimeText = findViewById(R.id.choose_time_off_start_time_text);
        // setFlags replaces the whole flag set, so underline becomes the only paint flag on this
        // text.
        chooseTimeOffStartTimeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        chooseTimeOffEndTimeText = findViewById(R.id.choose_time_off_end_time_text);
        chooseTimeOffEndTimeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        timeOffReasonEdit = findViewById(R.id.time_off_reason_edit);

        // The title bar's forward button acts as the submit button.
        showForwardBtn(getResources().getString(R.string.submit));

        initTimePicker();
    }

    // 选择初始化
    private void initTimePicker(){
        // 默认是当前日期时间
        Calendar selectedDate=Calendar.getInstance();

        // 设置起始与终止时间的范围
        Calendar startDate=Calendar.getInstance();
        // Calendar months are zero-based, so 0 is the first month and 11 the last. The picker's
        // range runs from the first day of the start year to the last day of the end year.
        startDate.set(2018,0,1);

        Calendar endDate=Calendar.getInstance();
        endDate.set(2028,11,31);

        // 日历选择构建器
        TimePickerBuilder builder = new TimePickerBuilder(this,new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {//选中事件回调

                // Either branch stores the date for its own field. Any other view id stores
                // nothing but is still written to in the lines below.
                switch (view.getId()){
                    case R.id.choose_time_off_start_time_text:
                        timeOffStartTime = DateUtil.dateToDateString(date);
                        break;
                    case R.id.choose_time_off_end_time_text:
                        timeOffEndTime = DateUtil.dateToDateString(date);
                        break;
                }
                // 将选中的日期显示到被点击的控件上
                TextView textView = (TextView) view;
                textView.setText(DateUtil.dateToDateString(date));
            }
        });
        // Shows year, month and day and hides hour, minute and second, so only whole dates are
        // picked.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setCancelText(getResources().getString(R.string.cancel));
        builder.setCancelColor(getResources().getColor(R.color.brightGreen));
        builder.setSubmitText(getResources().getString(R.string.confirm));
        builder.setSubmitColor(getResources().getColor(R.color.brightGreen));
        builder.setLabel("年","月","日","","","");
        builder.isCyclic(false);
        builder.setDividerColor(0xFF444444);
        builder.setContentTextSize(21);
        // The wheel opens on the current date each time, not on the last choice.
        builder.setDate(selectedDate);
        builder.setRangDate(startDate,endDate);
        // 构建时间选择器
        timePickerView = builder.build();

    }

    private void setListener(){
        chooseTimeOffStartTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 传入被点击的view，选中后据此更新对应的时间
                timePickerView.show(v);
            }
        });

        chooseTimeOffEndTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show(v);
            }
        });

        // 提交前依次校验开始时间、结束时间、请假原因及时间先后
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimming makes a reason of only spaces count as empty.
                timeOffReason = timeOffReasonEdit.getText().toString().trim();

                if(timeOffStartTime == null || timeOffStartTime.isEmpty()){

                    DialogUtil.showTipDialog(
                            TimeOffApplyActivity.this, "请选择请假开始时间");

                }else if(timeOffEndTime == null || timeOffEndTime.isEmpty()){
                    DialogUtil.showTipDialog(
                            TimeOffApplyActivity.this, "请选择请假结束时间");

                }else if(timeOffReason.isEmpty()){
                    DialogUtil.showTipDialog(TimeOffApplyActivity.this, "请假原因不能为空");
                }else{
                    // 对比请假时间
                    if(timeOffStartTime.compareTo(timeOffEndTime) > 0){
                        DialogUtil.showTipDialog(
                                TimeOffApplyActivity.this, "请假开始时间不能晚于结束时间");

                    }else {
                        // 网络请求
                        ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
                            @Override
                            public void onNext(BaseResult result) {
                                LogUtil.x("result: " + result.toString());
                                // An unsuccessful result shows nothing here and leaves the form
                                // open.
                                if (result.isRequestSuccess()) {


                                    DialogUtil.showTipDialog(
                                            TimeOffApplyActivity.this, "提交完成", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // RESULT_OK is what the calling list screen checks
                                                    // in onActivityResult before reloading.
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            });

                                }
                            }
                        };
                        // Sends the stored strings and the trimmed reason taken at this click.
                        ApiMethods.getTimeOffApplyData(new ProgressObserver<>(TimeOffApplyActivity.this,
                                observerOnNextListener), timeOffStartTime, timeOffEndTime, timeOffReason);



                    }

                }
            }
        });

    }


}
