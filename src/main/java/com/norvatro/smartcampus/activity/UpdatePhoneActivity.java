/*
 * Changes or binds the user's phone number, in the mode chosen by the UpdateBindPhoneFlag extra:
 * mode 0 replaces the number and mode 1 binds one. Tapping the code button validates the number,
 * then checkPhone compares it with the stored one and asks the server through updatePhoneBefore.
 * Only if that succeeds does sendMsgVerifyCode request an SMS and start a one-minute countdown on
 * the button. The countdown runs on a Timer thread and reaches the button only through messages to
 * handler, which onDestroy clears. Submitting encrypts the login password with the stored public
 * key, validates the code and password, and calls updatePhone with a result handler for the mode.
 */
package com.norvatro.smartcampus.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.RSAUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.norvatro.smartcampus.utils.VerifyUtil;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述：修改手机号
 */
public class UpdatePhoneActivity extends TitleActivity {
    // 发送验证码按钮状态
    private static final int VERIFY_CODE_BTN_FLAG_0 = 0;
    /**
     * These are the arg1 codes read by handler: 0 only relabels the button with the countdown
     * text, and 1 also re-enables it.
     */
    private static final int VERIFY_CODE_BTN_FLAG_1 = 1;

    private EditText loginPasswordEdit, newPhoneEdit, verifyCodeEdit;
    private Button getVerifyCodeBtn, submitBtn;
    // 0：修改手机号；1：绑定手机号
    private int updateBindPhoneFlag;
    /**
     * Captured from the trimmed fields on each click. newPhone is also read later by checkPhone,
     * sendMsgVerifyCode and the bind-success callback, so a click must set it before those run.
     */
    private String loginPassword, newPhone, verifyCode;
    // 验证码倒计时
    private Timer verifyCodeTimer;
    /**
     * Created during field initialisation on the activity's thread, so handleMessage runs there
     * and may touch the button. The timer tasks run on their own thread and post here instead of
     * changing views directly. A flag other than 0 or 1 is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.arg1;
            // Both flags expect obj to be a String, and both timer tasks set one.
            String msgObj = (String) msg.obj;
            switch (flag) {
                case VERIFY_CODE_BTN_FLAG_0:
                    getVerifyCodeBtn.setText(msgObj);
                    break;
                case VERIFY_CODE_BTN_FLAG_1:
                    getVerifyCodeBtn.setEnabled(true);
                    getVerifyCodeBtn.setText(msgObj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_update_phone);
        // init must run before initView, which reads updateBindPhoneFlag to pick the title, hint
        // and button text.
        init();
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever sent. Cancelling it stops further ticks, and
        // removing all pending messages keeps queued ones from reaching the button after the
        // activity is gone.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void init() {
        // Defaults to 0 (change mode) when the extra is absent. Any value other than 0 or 1 leaves
        // the layout's default texts and makes submit return without a request.
        updateBindPhoneFlag = getIntent().getIntExtra("UpdateBindPhoneFlag", 0);
    }

    private void initView() {
        loginPasswordEdit = findViewById(R.id.password_edit);
        newPhoneEdit = findViewById(R.id.new_phone_edit);
        verifyCodeEdit = findViewById(R.id.verify_code_edit);
        getVerifyCodeBtn = findViewById(R.id.get_verify_code_btn);
        submitBtn = findViewById(R.id.submit_btn);
        switch (updateBindPhoneFlag) {
            case 0:
                setTitle(getResources().getString(R.string.update_phone));
                newPhoneEdit.setHint(getResources().getString(R.string.input_new_phone_number));
                submitBtn.setText(getResources().getString(R.string.submit));
                break;
            case 1:
                setTitle(getResources().getString(R.string.bind_phone));
                newPhoneEdit.setHint(getResources().getString(R.string.input_phone));
                submitBtn.setText(getResources().getString(R.string.bind));
                break;
        }
    }

    private void setListener() {
        newPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the phone number empties the code field, so a code received for one
                // number is not left in place for another.
                verifyCodeEdit.setText("");
            }
        });
        getVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCodeEdit.setText("");
                newPhone = newPhoneEdit.getText().toString().trim();
                String msg = "";
                // Checks stop at the first failure: empty, then shorter than 11 characters, then
                // VerifyUtil.verifyPhone. A number longer than 11 passes the length check and is
                // left to VerifyUtil.
                if (newPhone.isEmpty()) {
                    msg = "手机号不能为空";
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                    return;
                } else if (newPhone.length() < 11) {
                    msg = "手机号不能少于11位";
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                    return;
                } else if (!VerifyUtil.verifyPhone(newPhone)) {
                    msg = "手机号不合法";
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                    return;
                }
                // The local checks have passed; checkPhone continues with the stored-number
                // comparison and the server check.
                checkPhone();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPhone = newPhoneEdit.getText().toString().trim();
                verifyCode = verifyCodeEdit.getText().toString().trim();
                loginPassword = loginPasswordEdit.getText().toString().trim();
                String encryptPassword = null;
                // Encryption runs before any field is validated. If it fails, the toast appears
                // and the submit stops, even when the fields are empty.
                try {
                    encryptPassword = RSAUtil.encryptByPublicKey(loginPassword, PreferenceUtil.getPublicKey());
                } catch (Exception e) {
                    e.printStackTrace();
                    String msg = "公钥加密异常";
                    ToastUtil.shortToast(UpdatePhoneActivity.this, msg);
                    return;
                }
                String msg = "";
                ProgressObserver progressObserver = null;
                ObserverOnNextListener<BaseResult> observerOnNextListener = null;
                // Both modes apply the same checks in the same order; they differ only in what a
                // successful result does.
                switch (updateBindPhoneFlag) {
                    case 0:
                        if (verifyCode.isEmpty()) {
                            msg = "验证码不能为空";
                            DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                            return;
                        } else if (verifyCode.length() < 6) {
                            msg = "验证码不能少于6位";
                            DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                            return;
                        } else if (loginPassword.isEmpty()) {
                            msg = "登录密码不能为空";
                            DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                            return;
                        } else if (loginPassword.length() < 6) {
                            msg = "登录密码错误";
                            DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                            return;
                        }
                        observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
                            @Override
                            public void onNext(BaseResult baseResult) {
                                if (baseResult.isRequestSuccess()) {
                                    // In change mode, the saved account, password and student
                                    // phone are cleared before the logout that follows dismissing
                                    // the dialog.
                                    PreferenceUtil.setAccount("");
                                    PreferenceUtil.setPassword("");
                                    PreferenceUtil.setStudentPhone("");
                                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "手机号修改成功", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            IntelliApplication.getInstance().logout(UpdatePhoneActivity.this);
                                        }
                                    });
                                }
                            }
                        };
                        progressObserver = new ProgressObserver(UpdatePhoneActivity.this, observerOnNextListener);
                        break;
                    case 1:
                        if (verifyCode.isEmpty()) {
                            msg = "验证码不能为空";
                            DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                            return;
                        } else if (verifyCode.length() < 6) {
                            msg = "验证码不能少于6位";
                            DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                            return;
                        } else if (loginPassword.isEmpty()) {
                            msg = "登录密码不能为空";
                            DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                            return;
                        } else if (loginPassword.length() < 6) {
                            msg = "登录密码错误";
                            DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                            return;
                        }
                        observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
                            @Override
                            public void onNext(BaseResult baseResult) {
                                LogUtil.i("result: " + baseResult.toString());
                                if (baseResult.isRequestSuccess()) {
                                    // In bind mode, the new number becomes the stored student
                                    // phone, and the activity closes with RESULT_OK so the caller
                                    // can tell the bind succeeded.
                                    PreferenceUtil.setStudentPhone(newPhone);
                                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, "手机号绑定成功", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                                }
                            }
                        };
                        progressObserver = new ProgressObserver(UpdatePhoneActivity.this, observerOnNextListener);
                        break;
                    default:
                        // A flag other than 0 or 1 sends nothing.
                        return;
                }
                // Passes the encrypted password, not the plain text, together with the trimmed
                // number and code.
                ApiMethods.updatePhone(progressObserver, encryptPassword, newPhone, verifyCode);
            }
        });
    }

    /**
     * 验证手机号
     */
    private void checkPhone() {
        // A number equal to the current user's stored phone stops here, before any request.
        String parentPhone = PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentPhone() : PreferenceUtil.getParentPhone();
        // For user type 1 the entry is compared with the stored student phone; for any other type
        // it is compared with the stored parent phone.
        if (newPhone.equals(parentPhone)) {
            String msg = "新手机号不能与现有手机号相同";
            DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
            return;
        }
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                LogUtil.i("result: " + baseResult.toString());
                // Only a successful pre-check leads to the SMS request; a failed one gets no
                // message from this listener.
                if (baseResult.isRequestSuccess()) {
                    sendMsgVerifyCode();
                }
            }
        };
        ProgressObserver progressObserver = new ProgressObserver(UpdatePhoneActivity.this, observerOnNextListener);
        ApiMethods.updatePhoneBefore(progressObserver, newPhone);
    }

    /**
     * 获取验证码
     */
    private void sendMsgVerifyCode() {
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                LogUtil.i("result: " + baseResult.toString());
                if (baseResult.isRequestSuccess()) {
                    //获取按钮不可用
                    getVerifyCodeBtn.setEnabled(false);
                    // endTime is fixed once, one minute after the successful response, and both
                    // timer tasks measure against it.
                    final long endTime = System.currentTimeMillis() + 1000 * 60;
                    final Timer timer = new Timer();
                    // Kept in the field so that onDestroy can cancel it.
                    verifyCodeTimer = timer;
                    // 1000ms执行一次，设置倒计时文字
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Whole seconds remaining, taken modulo 60: with 42,300 ms left, the
                            // button reads 42s.
                            final String time = String.valueOf((int) ((endTime - System.currentTimeMillis()) / 1000 % 60));
                            Message message = Message.obtain();
                            message.arg1 = VERIFY_CODE_BTN_FLAG_0;
                            message.obj = "已发送(" + time + "s)";
                            // Goes through handler because this runs on the Timer thread, not on
                            // the thread that owns the button.
                            handler.sendMessage(message);
                        }
                    }, 0, 1000);
                    // 60s后执行一次，恢复获取按钮文字
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            final String msg = "重新获取";
                            // Cancelling the shared Timer also stops the one-second task from
                            // being scheduled again.
                            timer.cancel();
                            Message message = Message.obtain();
                            message.arg1 = VERIFY_CODE_BTN_FLAG_1;
                            message.obj = msg;
                            handler.sendMessage(message);
                        }
                    }, new Date(endTime));
                } else {
                    // Unlike the other listeners, a failed send shows the server's own message in
                    // a tip dialog.
                    String msg = baseResult.getMessage();
                    DialogUtil.showTipDialog(UpdatePhoneActivity.this, msg);
                }
            }
        };
        ProgressObserver progressObserver = new ProgressObserver(UpdatePhoneActivity.this, observerOnNextListener);
        // Requests the code for the number that checkPhone has just checked.
        ApiMethods.sendMsgVerifyCode(progressObserver, 3, newPhone);
    }
}
