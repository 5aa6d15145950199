/*
 * Lets a user register a parent account with a phone number, an SMS code and a name. Tapping the
 * code button first checks the phone locally. checkPhone then calls registerParentAccountBefore,
 * and only on success does sendMsgVerifyCode request a code, disable the button and start a
 * 60-second Timer countdown. Timer tasks run off the main thread, so they post text updates to
 * handler. onDestroy cancels the timer and drains handler so no update reaches a finished
 * activity. Tapping register submits phone, code and name, and on success returns the phone to the
 * caller with RESULT_OK.
 */
package com.norvatro.smartcampus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.listener.ByteLimitWatcher;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.VerifyUtil;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册家长账号
 */
public class RegisterRelativeAccountActivity extends TitleActivity {


    private EditText parentNameEdit;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private Button getVerifyCodeBtn;
    private Button registerBtn;

    /**
     * These are the values of Message.arg1 that handler reads: 0 only replaces the button text,
     * while 1 also re-enables the button first.
     */
    private static final int VERIFY_CODE_BTN_FLAG_0 = 0;
    private static final int VERIFY_CODE_BTN_FLAG_1 = 1;

    /**
     * Holds the trimmed phone captured on the code-button click; checkPhone and sendMsgVerifyCode
     * read this field, not the text box.
     */
    private String phoneNum;//手机号

    /**
     * Holds the most recent countdown timer so onDestroy can cancel it; it stays null until a code
     * has been sent.
     */
    private Timer countdownTimer;//验证码倒计时

    /**
     * It is created with the no-argument constructor while the activity is being constructed, so
     * it is bound to the main thread's looper; the Timer threads use it to reach the button, which
     * may only be touched on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.arg1;
            String content = (String) msg.obj;
            // Any arg1 other than the two flags is ignored.
            switch (flag) {
                case VERIFY_CODE_BTN_FLAG_1://恢复按钮可点击状态
                    getVerifyCodeBtn.setEnabled(true);
                    // 继续执行下面的设置文字
                case VERIFY_CODE_BTN_FLAG_0:
                    getVerifyCodeBtn.setText(content);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_relative_account);
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // A null token removes every queued message, which drops countdown updates already posted,
        // since cancel does not stop a task that is already running.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.parent_register));
        phoneEdit = findViewById(R.id.phone_edit);
        verifyCodeEdit = findViewById(R.id.verify_code_edit);
        getVerifyCodeBtn = findViewById(R.id.get_verify_code_btn);
        parentNameEdit = findViewById(R.id.parent_name_edit);
        // Returning "" drops the whole inserted chunk if any character fails, and returning null
        // keeps it unchanged. Character.isLetterOrDigit accepts all Unicode letters, so Chinese
        // characters pass as well as ASCII letters and digits. For example, pasting "ab-1" inserts
        // nothing.
        InputFilter inputFilter = new InputFilter() {// 只允许输入字母和数字
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces any filters defined in the layout with this single one.
        parentNameEdit.setFilters(new InputFilter[]{inputFilter});
        registerBtn = findViewById(R.id.register_btn);

    }


    /**
     * 设置输入限制及按钮的监听事件
     */
    private void setListener() {

        ByteLimitWatcher watcher = new ByteLimitWatcher(parentNameEdit, null, 16);
        parentNameEdit.addTextChangedListener(watcher);

        getVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears a code typed for an earlier request before a new one is asked for.
                verifyCodeEdit.setText("");
                phoneNum = phoneEdit.getText().toString().trim();
                if (phoneNum.isEmpty()) {
                    DialogUtil.showTipDialog(RegisterRelativeAccountActivity.this, "手机号不能为空");
                    return;
                }
                // Only short input is rejected here: a 10-character entry stops at this check,
                // while longer or non-numeric values are left to VerifyUtil.verifyPhone.
                if (phoneNum.length() < 11) {
                    DialogUtil.showTipDialog(RegisterRelativeAccountActivity.this, "手机号不能少于11位");
                    return;
                }
                if (VerifyUtil.verifyPhone(phoneNum)) {
                    checkPhone();
                } else {
                    DialogUtil.showTipDialog(RegisterRelativeAccountActivity.this, "手机号不合法");
                }
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a successful result is handled here. The dialog button puts the trimmed
                // phone under extra "ParentAccount", sets RESULT_OK and finishes.
                ObserverOnNextListener<BaseResult> observer = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        LogUtil.i("result: " + result.toString());
                        if (result.isRequestSuccess()) {
                            DialogUtil.showTipDialog(RegisterRelativeAccountActivity.this, "注册成功，初始密码6个0", "返回登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.putExtra("ParentAccount", phoneEdit.getText().toString().trim());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    }
                };
                // Sends the current trimmed texts with no local checks, so an empty code or name
                // reaches the server as an empty string.
                ApiMethods.registerParentAccount(new ProgressObserver<>(RegisterRelativeAccountActivity.this,
                        observer), phoneEdit.getText().toString().trim(), verifyCodeEdit.getText().toString().trim(), parentNameEdit.getText().toString().trim());
            }
        });
    }


    private void checkPhone() {
        // A phone equal to PreferenceUtil.getParentPhone() is rejected before any network call.
        if (phoneNum.equals(PreferenceUtil.getParentPhone())) {
            DialogUtil.showTipDialog(RegisterRelativeAccountActivity.this, "新手机号不能与现有手机号相同");
            return;
        }
        // A code is requested only after this check succeeds; a failed check shows nothing from
        // this listener.
        ObserverOnNextListener<BaseResult> observer = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    sendMsgVerifyCode();
                }
            }
        };
        ApiMethods.registerParentAccountBefore(new ProgressObserver<>(RegisterRelativeAccountActivity.this,
                observer), phoneNum);
    }

    /**
     * 获取验证码
     */
    private void sendMsgVerifyCode() {
        ObserverOnNextListener<BaseResult> observer = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                if (result.isRequestSuccess()) {
                    //控制“获取验证码”按钮
                    getVerifyCodeBtn.setEnabled(false);
                    // The end time is fixed once, and each tick recomputes the remaining seconds
                    // from the clock instead of decrementing a counter, so a late tick does not
                    // drift.
                    final long endTime = System.currentTimeMillis() + 60 * 1000;     //倒计时 60秒
                    final Timer timer = new Timer();
                    // The timer is stored before scheduling so onDestroy can cancel it even if the
                    // activity closes during the first second.
                    countdownTimer = timer;
                    //倒计时
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Integer division truncates: with 59,400 ms left this gives 59, shown
                            // as "已发送(59s)". The modulo keeps the value below 60.
                            String restTime = String.valueOf((int) (((endTime - System.currentTimeMillis()) / 1000) % 60));
                            Message msg = Message.obtain();
                            msg.arg1 = VERIFY_CODE_BTN_FLAG_0;
                            msg.obj = "已发送(" + restTime + "s)";
                            handler.sendMessage(msg);
                        }
                    }, 0, 1000);
                    // This one-shot task at endTime cancels the whole timer, which stops the
                    // one-second ticks. It then posts flag 1 so the button is enabled again with
                    // the text "重新获取".
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            Message msg = Message.obtain();
                            msg.arg1 = VERIFY_CODE_BTN_FLAG_1;
                            msg.obj = "重新获取";
                            handler.sendMessage(msg);
                        }
                    }, new Date(endTime));
                } else {
                    // When sending fails, the server's message is shown as is, and the button
                    // stays enabled for another try.
                    DialogUtil.showTipDialog(RegisterRelativeAccountActivity.this, result.getMessage());
                }
            }
        };
        ApiMethods.sendMsgVerifyCode(new ProgressObserver<>(RegisterRelativeAccountActivity.this, observer),
                1, phoneNum);
    }


}
