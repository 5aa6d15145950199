/*
 * Runs the recharge screen: the user types an amount, picks WeChat or Alipay from a two-entry
 * list, and taps pay to ask the backend for an order. For WeChat, the server's prepay fields
 * become a PayReq sent to the WeChat app, whose answer comes back through handleIntent (at launch
 * or in onNewIntent) into onResp. onResp returns the error code to the caller and closes the
 * screen. For Alipay, the order string is paid on a worker thread and the result is posted to
 * alipayHandler, which shows a toast or a dialog. onCreate's call order matters because the
 * adapter wraps the model list and the listeners attach to views and the adapter created earlier.
 */
package com.norvatro.smartcampus.wxapi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.alipay.sdk.app.PayTask;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.RechargeWaysAdapter;
import com.norvatro.smartcampus.alipay.PayResult;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.RechargeResult;
import com.norvatro.smartcampus.bean.response.RechargeWaysResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.norvatro.smartcampus.utils.VerifyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implementing IWXAPIEventHandler lets wxPayApi.handleIntent call back into onReq and onResp on
 * this activity.
 */
public class WXPayEntryActivity extends TitleActivity implements IWXAPIEventHandler {

    private Button payRightNowBtn;
    private EditText moneyEdit;
    private LinearLayout rechargeTargetLayout;
    private ImageView avatarImg;
    private TextView nameText;
    private RecyclerView recyclerView;
    private RechargeWaysAdapter rechargeWaysAdapter;
    /**
     * This list is shared by the adapter, initModel and loadRechargeWays, so changes to it must be
     * followed by an adapter notify.
     */
    private List<RechargeWaysResult> rechargeWaysResults;

    /**
     * This is updated on every edit, even to invalid text; only the pay button's enabled state
     * keeps an invalid amount from being sent.
     */
    private String rechargeMoney;

    /**
     * This is created in init and used by loadData and onNewIntent; it is null until onCreate has
     * reached init.
     */
    private IWXAPI wxPayApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order: initModel fills the list before initCtrl wraps it, initView finds views before
        // setListener attaches to them, and initCtrl creates the adapter before setListener and
        // setAdapter use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_entry);
        initModel();
        initView();
        init();
        initCtrl();
        setListener();
        recyclerView.setAdapter(rechargeWaysAdapter);
    }

    private void init() {
        // The app is registered before handleIntent, so a WeChat result that launches this
        // activity fresh is still delivered to onResp.
        wxPayApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxPayApi.registerApp("YOUR_WECHAT_APP_ID");
        wxPayApi.handleIntent(getIntent(), this);
    }

    private void initModel() {
        // Two local entries with ids 0 and 1, WeChat preselected; loadData dispatches only on
        // these same two name strings.
        rechargeWaysResults = new ArrayList<>();
        RechargeWaysResult weChat = new RechargeWaysResult();
        weChat.setId(0);
        weChat.setName("微信");
        weChat.setPic(R.drawable.umeng_socialize_wechat);
        weChat.setSelected(true);
        rechargeWaysResults.add(weChat);

        RechargeWaysResult aliPay = new RechargeWaysResult();
        aliPay.setId(1);
        aliPay.setName("支付宝");
        aliPay.setPic(R.drawable.icon_alipay);
        aliPay.setSelected(false);
        rechargeWaysResults.add(aliPay);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.recharge));
        moneyEdit = findViewById(R.id.money_edit);
        rechargeTargetLayout = findViewById(R.id.recharge_target_layout);
        avatarImg = findViewById(R.id.avatar_img);
        nameText = findViewById(R.id.name_text);
        // For user type 2 the recharge target block shows the student's avatar and name from
        // preferences; other types leave the layout's own visibility.
        if (PreferenceUtil.getUserType() == 2) {
            rechargeTargetLayout.setVisibility(View.VISIBLE);
            PictureLoader.circleLoad(this, PreferenceUtil.getStudentAvatar(), avatarImg);
            nameText.setText(PreferenceUtil.getStudentName());
        }
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        payRightNowBtn = findViewById(R.id.pay_right_now_btn);
    }

    private void initCtrl() {
        rechargeWaysAdapter = new RechargeWaysAdapter(this, rechargeWaysResults);
        // Selecting position 0 matches the WeChat entry marked selected in initModel.
        rechargeWaysAdapter.selectItem(0);
    }

    private void setListener() {
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String money = editable.toString().trim();
                rechargeMoney = money;
                // Short-circuiting means Double.valueOf runs only on nonempty text that passed
                // verifyMoney; "0" would still be disabled by the last test even if the format
                // check accepts it.
                if (TextUtils.isEmpty(money) || !VerifyUtil.verifyMoney(money) || Double.valueOf(money) <= 0) {
                    payRightNowBtn.setEnabled(false);
                } else {
                    payRightNowBtn.setEnabled(true);
                }
            }
        });

        rechargeWaysAdapter.setOnItemClickListener(new RechargeWaysAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rechargeWaysAdapter.selectItem(position);
            }
        });

        payRightNowBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String uid;
                // Type 1 pays with the student id, type 2 with the parent id; any other type
                // returns without a request.
                if (PreferenceUtil.getUserType() == 1) {
                    uid = PreferenceUtil.getStudentId();
                } else if (PreferenceUtil.getUserType() == 2) {
                    uid = PreferenceUtil.getParentId();
                } else {
                    return;
                }
                loadData(uid, rechargeWaysAdapter.getSelectedRechargeWay(), rechargeMoney);
            }
        });
    }

    /**
     * Only "微信" and "支付宝" start a request; any other payWay sends nothing. Each ProgressObserver
     * delivers the server reply to the matching listener below.
     */
    private void loadData(String uid, String payWay, String money) {
        ObserverOnNextListener wxObserverOnNextListener = new ObserverOnNextListener<BaseResult<RechargeResult>>() {
            @Override
            public void onNext(BaseResult<RechargeResult> rechargeResultBaseResult) {
                // A failed reply does nothing here; on success the seven server fields are copied
                // into the PayReq, and the outcome arrives later in onResp.
                if (rechargeResultBaseResult.isRequestSuccess()) {
                    com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
                    req.appId = rechargeResultBaseResult.getData().getAppid();
                    req.partnerId = rechargeResultBaseResult.getData().getPartnerid();
                    req.prepayId = rechargeResultBaseResult.getData().getPrepayid();
                    req.nonceStr = rechargeResultBaseResult.getData().getNoncestr();
                    req.timeStamp = rechargeResultBaseResult.getData().getTimestamp();
                    req.packageValue = rechargeResultBaseResult.getData().getPackageX();
                    req.sign = rechargeResultBaseResult.getData().getSign();
                    wxPayApi.sendReq(req);
                }
            }
        };
        ObserverOnNextListener aliObserverOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(final BaseResult baseResult) {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its
                // result goes back to the main thread through alipayHandler.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(WXPayEntryActivity.this);
                        String orderInfo = baseResult.getData().toString();
                        // The order string is the text after the first "=" with the last character
                        // dropped, e.g. "{orderStr=abc}" gives "abc"; the true flag asks the SDK
                        // to show its loading view.
                        Map<String, String> result = alipay.payV2(orderInfo.substring(orderInfo.indexOf("=") + 1, orderInfo.length() - 1), true);
                        Message msg = new Message();
                        // 9000 is the only what value handleMessage acts on.
                        msg.what = 9000;
                        msg.obj = result;
                        alipayHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        };
        if (payWay.equals("微信")) {
            ApiMethods.getPrePayId(new ProgressObserver<>(this, wxObserverOnNextListener), uid, payWay, money);
        } else if (payWay.equals("支付宝")) {
            ApiMethods.creatOrderAliPay(new ProgressObserver<>(this, aliObserverOnNextListener), uid, payWay, money);
        }
    }

    /**
     * Fetches more recharge ways from the server and reselects the first entry after the merge.
     */
    private void loadRechargeWays() {
        ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResults<RechargeWaysResult>>() {
            @Override
            public void onNext(BaseResults<RechargeWaysResult> rechargeWaysResultBaseResults) {
                if (rechargeWaysResultBaseResults.isRequestSuccess()) {
                    // addAll appends after the two local entries, so every successful call adds
                    // the server's ways again.
                    rechargeWaysResults.addAll(rechargeWaysResultBaseResults.getData());
                    if (rechargeWaysResults.size() > 0) {
                        rechargeWaysAdapter.selectItem(0);
                    }
                    rechargeWaysAdapter.notifyDataSetChanged();
                }
            }
        };
        ApiMethods.getRechargeWays(new ProgressObserver<>(this, onNextListener));
    }

    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9000:
                    // The memo is shown in the dialog text and also selects the toast in
                    // showAlert.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    boolean isSuccess = false;
                    String alertContent;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        isSuccess = true;
                        alertContent = getString(R.string.pay_success) + payResult.getMemo();
                    } else {
                        alertContent = getString(R.string.pay_failed) + payResult.getMemo();
                    }
                    showAlert(WXPayEntryActivity.this, alertContent, isSuccess, payResult.getMemo());
                    break;
            }
        }
    };

    private void showAlert(Context ctx, String info, boolean isSuccess, final String memo) {
        // Same as the full overload, with no dismiss listener.
        showAlert(ctx, info, null, isSuccess, memo);
    }

    private void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss, boolean isSuccess, final String memo) {
        // Success only shows a toast; failure shows a dialog whose confirm button picks a toast
        // from the memo: "用户取消" means cancelled, "支付未完成" means not finished, anything else is a
        // failure.
        if (isSuccess) {
            ToastUtil.longToast(this, "支付宝充值成功");
        } else {
            new AlertDialog.Builder(ctx)
                    .setMessage(info)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (memo.equals("用户取消")) {
                                ToastUtil.longToast(WXPayEntryActivity.this, "支付宝支付取消");
                            } else if (memo.equals("支付未完成")) {
                                ToastUtil.longToast(WXPayEntryActivity.this, "支付未完成");
                            } else {
                                ToastUtil.longToast(WXPayEntryActivity.this, "支付宝支付失败");
                            }
                        }
                    })
                    .setOnDismissListener(onDismiss)
                    .show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, and handleIntent routes a
        // WeChat result delivered to a running instance into onResp.
        setIntent(intent);
        wxPayApi.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat to this app are ignored.
     */
    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {

    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        // Clearing the amount runs the text watcher, which disables the pay button.
        moneyEdit.setText("");
        LogUtil.i("onResp() errCode: " + baseResp.errCode);
        // 5: WeChat pay response type
        if (baseResp.getType() == 5) {
            // The error code is returned under "WXPayData" with RESULT_OK whether payment
            // succeeded or not, so the caller must read errCode; responses of other types leave
            // the screen open.
            Intent intent = new Intent();
            intent.putExtra("WXPayData", baseResp.errCode);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
