/*
 * Shows one leave request for the signed-in student. The request id arrives as an intent extra,
 * the avatar and name come from stored preferences, and the dates, reason, remark and state come
 * from a server request. onCreate reads the id and registers a broadcast receiver, then binds the
 * views and runs the first load. Any broadcast with the update action repeats the same request, so
 * the screen refreshes in place, and onDestroy unregisters the receiver.
 */
package com.norvatro.smartcampus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.TimeOffDetailResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;

public class TimeOffDetailActivity extends TitleActivity {

    /**
     * Leave request id taken from the "TimeOffDetail" extra; every load, including those started
     * by broadcasts, sends this same value.
     */
    private String timeOffId;
    private ImageView avatarImg;
    private TextView usernameText;
    private TextView startDateText;
    private TextView endDateText;
    private TextView timeOffReasonText;
    private TextView stateText;
    private TextView remarkText;
    /**
     * 刷新界面广播接收者
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-runs the full request and reads nothing from the intent, so a sender only needs
            // the action to match.
            loadData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_off_detail);
        init();
        initView();
        loadData();
    }

    /**
     * 获取请假id和注册广播
     */
    private void init() {
        // Null when the extra is absent; the value is then passed to the request as it is.
        timeOffId = getIntent().getStringExtra("TimeOffDetail");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampus.updatetimeoffdetail");
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity lifetime, including while the screen is in the background.
        registerReceiver(receiver, intentFilter);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.time_off_detail));

        avatarImg = findViewById(R.id.avatar_img);
        usernameText = findViewById(R.id.username_text);
        startDateText = findViewById(R.id.start_date_text);
        endDateText = findViewById(R.id.end_date_text);
        timeOffReasonText = findViewById(R.id.time_off_reason_text);
        stateText = findViewById(R.id.state_text);
        remarkText = findViewById(R.id.remark_text);

        // Avatar and name are the stored student's, not values from the leave response, and they
        // are not updated on refresh.
        PictureLoader.circleLoad(this, PreferenceUtil.getStudentAvatar(), avatarImg);
        usernameText.setText(PreferenceUtil.getStudentName());
    }

    private void loadData() {
        ObserverOnNextListener<BaseResult<TimeOffDetailResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<TimeOffDetailResult>>() {
            @Override
            public void onNext(BaseResult<TimeOffDetailResult> result) {
                LogUtil.i("onNext(): " + result.toString());
                // Each refresh overwrites the date, reason and remark fields with the latest
                // response.
                startDateText.setText(result.getData().getStartDate());
                endDateText.setText(result.getData().getEndDate());
                timeOffReasonText.setText(result.getData().getContent());
                remarkText.setText(result.getData().getRemarks());
                // Only states 1, 2 and 3 set the label and its color; any other value leaves
                // stateText as the layout or the previous load left it, e.g. a refresh returning 4
                // after a 1 keeps the checking label in bright green.
                switch (result.getData().getStates()) {
                    case 1: // 审核中
                        stateText.setText(getResources().getString(R.string.checking));
                        stateText.setTextColor(getResources().getColor(R.color.brightGreen));
                        break;
                    case 2: // 已同意
                        stateText.setText(getResources().getString(R.string.agreed));
                        stateText.setTextColor(getResources().getColor(R.color.primaryColor));
                        break;
                    case 3: // 已拒绝
                        stateText.setText(getResources().getString(R.string.refused));
                        stateText.setTextColor(getResources().getColor(R.color.primaryRed));
                        break;
                }

            }
        };
        // The progress observer is built with this activity and the listener above, whose onNext
        // receives the parsed response.
        ApiMethods.getTimeOffDetailData(new ProgressObserver<BaseResult<TimeOffDetailResult>>
                (this, observerOnNextListener), timeOffId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
