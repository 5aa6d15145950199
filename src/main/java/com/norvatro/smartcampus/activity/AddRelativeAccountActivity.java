/*
 * Lets a user add a relative's account. The phone number is checked locally, a verification code
 * is requested from the server, a relationship is picked from a server-supplied list, and
 * everything is sent through ApiMethods.addRelativeAccount. After a successful code request, a
 * java.util.Timer counts down one minute on a background thread and posts each button label to the
 * main-thread handler, which is what updates the button. The relationship list is fetched on the
 * first tap and kept in relationshipList for later taps; the chosen id and name live in fields
 * read by the submit click. onDestroy stops the timer and drops queued messages so no label update
 * lands after the screen is gone.
 */
package com.norvatro.smartcampus.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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
import com.norvatro.smartcampus.bean.adapter.OptionBean;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.RelationshipResult;
import com.norvatro.smartcampus.listener.ByteLimitWatcher;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.VerifyUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddRelativeAccountActivity extends TitleActivity {

    /**
     * Values carried in Message.arg1: 0 means the countdown is still running and only the label
     * changes, and 1 means it has ended and the button is enabled again.
     */
    private static final int VERIFY_CODE_BTN_FLAG_0 = 0;
    private static final int VERIFY_CODE_BTN_FLAG_1 = 1;

    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private EditText nickNameEdit;
    private EditText selectRelationshipEdit;
    private Button getVerifyCodeBtn;
    private Button addBtn;

    private String phone;
    private String verifyCode;
    private String nickname;

    private List<OptionBean> relationshipList;
    /**
     * These stay empty strings until a relationship is chosen, and the submit click sends them as
     * they are.
     */
    private String selectedRelationshipId = "";
    private String selectedRelationshipName = "";

    private Timer countdownTimer;//验证码倒计时

    /**
     * Created on the activity's thread, so handleMessage runs on the main thread; the timer tasks
     * post here instead of touching views from the timer thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The flag travels in arg1, not in what, and obj carries the new label text.
            int what = msg.arg1;
            String content = (String) msg.obj;
            switch (what) {

                //倒计时中，只更新文本
                case VERIFY_CODE_BTN_FLAG_0:
                    break;

                //倒计时结束，恢复按钮可用
                case VERIFY_CODE_BTN_FLAG_1:

                    getVerifyCodeBtn.setEnabled(true);
                    break;

                default:
                    // Unknown flags return before setText, leaving the button untouched.
                    return;
            }
            getVerifyCodeBtn.setText(content);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops both scheduled tasks, and removing callbacks then drops
        // messages already queued, so handleMessage cannot run against a destroyed screen.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_relative_account);

        // initModel must run before setListener because the relationship click reads
        // relationshipList.
        initModel();
        initView();
        setListener();
    }

    private void initModel() {
        relationshipList = new ArrayList<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.add_parent_account));

        phoneEdit = findViewById(R.id.phone_edit);
        nickNameEdit = findViewById(R.id.nickname_edit);
        //过滤输入框输入的特殊字符，只允许字母、数字、汉字
        nickNameEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Each inserted chunk is checked as a whole: if any character is not a letter or
                // digit, the entire chunk is dropped by returning an empty string, while returning
                // null keeps the input unchanged. For example, pasting "ab!" inserts nothing.
                // Character.isLetterOrDigit also accepts CJK letters.
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        }});
        verifyCodeEdit = findViewById(R.id.verify_code_edit);
        selectRelationshipEdit = findViewById(R.id.select_relationship_edit);
        getVerifyCodeBtn = findViewById(R.id.get_verify_code_btn);
        addBtn = findViewById(R.id.add_btn);
    }

    private void setListener() {

        nickNameEdit.addTextChangedListener(new ByteLimitWatcher(nickNameEdit,null,16));

        getVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the code field before a new request so it holds only a code typed for
                // this request.
                verifyCodeEdit.setText("");

                phone = phoneEdit.getText().toString().trim();
                String errorHint;

                // Checks run in order and the first failure picks the hint: an empty phone, then
                // one shorter than 11 characters (for example "1380013", which has 7), then
                // whatever VerifyUtil.verifyPhone rejects.
                if (phone.isEmpty()) {
                    errorHint = "手机号不能为空";
                } else if (phone.length() < 11) {
                    errorHint = "手机号不能少于11位";
                } else if (!VerifyUtil.verifyPhone(phone)) {
                    errorHint = "手机号不合法";
                } else {

                    //开始网络请求
                    ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
                        @Override
                        public void onNext(BaseResult result) {
                            if (result.isRequestSuccess()) {

                                // The button stays disabled until the flag 1 message at the end of
                                // the countdown re-enables it, so it cannot start another request
                                // while this countdown runs.
                                getVerifyCodeBtn.setEnabled(false);

                                // The countdown ends 60 000 ms after the server reports a
                                // successful send.
                                final long endTime = System.currentTimeMillis()+1000*60;
                                final Timer timer = new Timer();
                                // Kept in the field so onDestroy can cancel it.
                                countdownTimer = timer;
                                // Runs at once and then every 1000 ms on the timer thread. Each
                                // run computes the seconds left from endTime rather than counting
                                // ticks, so a late tick does not make the label drift.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        long remaining =endTime-System.currentTimeMillis();
                                        int seconds = (int)(remaining/1000%60);
                                        Message msg = Message.obtain();
                                        msg.arg1 = VERIFY_CODE_BTN_FLAG_0;
                                        msg.obj = "已发送(" + seconds + "s)";
                                        handler.sendMessage(msg);
                                    }
                                }, 0, 1000);
                                // Fires once at endTime. Cancelling the timer here also stops the
                                // per-second task, and the flag 1 message then restores the label
                                // and enables the button.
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
                                DialogUtil.showTipDialog(AddRelativeAccountActivity.this, result.getMessage());
                            }
                        }
                    };
                    ApiMethods.sendMsgVerifyCode(new ProgressObserver<>(AddRelativeAccountActivity.this, observerOnNextListener), 2, phone);
                    // Returning skips the error dialog below, which is reached only when a check
                    // failed.
                    return;
                }

                DialogUtil.showTipDialog(AddRelativeAccountActivity.this, errorHint);
            }
        });

        selectRelationshipEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is fetched only while it is empty; once filled, later taps reuse it. If
                // the server returns no entries, the list stays empty and the next tap fetches
                // again.
                if (relationshipList.size() == 0) {

                    ObserverOnNextListener<BaseResults<RelationshipResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<RelationshipResult>>() {
                        @Override
                        public void onNext(BaseResults<RelationshipResult> result) {
                            LogUtil.i("result: " + result.toString());
                            if (result.isRequestSuccess()) {
                                List<RelationshipResult> list = result.getData();
                                // Server entries are copied into OptionBean objects in order, so
                                // index 0 is the first relationship the server returned.
                                for (RelationshipResult relationshipResult : list) {
                                    OptionBean optionBean = new OptionBean();
                                    optionBean.setName(relationshipResult.getRelationship());
                                    optionBean.setId(relationshipResult.getId());
                                    relationshipList.add(optionBean);
                                }
                                DialogUtil.showSingleOptionDialog(AddRelativeAccountActivity.this, relationshipList, new DialogUtil.OnSureBtnClickListener() {
                                    @Override
                                    public void onClick(OptionBean optionBean) {
                                        // A null choice falls back to the first entry in the list.
                                        if (optionBean == null) {
                                            selectedRelationshipId = relationshipList.get(0).getId();
                                            selectedRelationshipName = relationshipList.get(0).getName();
                                            selectRelationshipEdit.setText(relationshipList.get(0).getName());
                                        } else {
                                            selectedRelationshipId = optionBean.getId();
                                            selectedRelationshipName = optionBean.getName();
                                            selectRelationshipEdit.setText(optionBean.getName());
                                        }
                                    }
                                });
                            }
                        }
                    };

                    ApiMethods.getRelationshipList(new ProgressObserver<>(AddRelativeAccountActivity.this, observerOnNextListener));

                } else {
                    // Same selection handling as after the first fetch, applied to the cached
                    // list.
                    DialogUtil.showSingleOptionDialog(AddRelativeAccountActivity.this, relationshipList, new DialogUtil.OnSureBtnClickListener() {
                        @Override
                        public void onClick(OptionBean optionBean) {
                            if (optionBean == null) {
                                selectedRelationshipId = relationshipList.get(0).getId();
                                selectedRelationshipName = relationshipList.get(0).getName();
                                selectRelationshipEdit.setText(relationshipList.get(0).getName());
                            } else {
                                selectedRelationshipId = optionBean.getId();
                                selectedRelationshipName = optionBean.getName();
                                selectRelationshipEdit.setText(optionBean.getName());
                            }
                        }
                    });
                }
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All fields are read again on submit, so a phone number edited after requesting a
                // code is the one sent.
                phone = phoneEdit.getText().toString().trim();
                verifyCode = verifyCodeEdit.getText().toString().trim();
                nickname = nickNameEdit.getText().toString().trim();


                String errorHint;

                // The phone checks match the verification-code button. The code must then be
                // non-empty and at least 6 characters, so "1234" is rejected. The nickname and
                // relationship are not checked here.
                if (phone.isEmpty()) {
                    errorHint = "手机号不能为空";
                } else if (phone.length() < 11) {
                    errorHint = "手机号不能少于11位";
                } else if (!VerifyUtil.verifyPhone(phone)) {
                    errorHint = "手机号不合法";
                } else {
                    if (verifyCode.isEmpty()) {
                        errorHint = "验证码不能为空";
                    } else if (verifyCode.length() < 6) {
                        errorHint = "验证码不能少于6位";
                    } else {
                        LogUtil.i("studentId: "+ PreferenceUtil.getStudentId());
                        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
                            @Override
                            public void onNext(BaseResult result) {
                                // Only success is handled in this listener; the tip dialog's
                                // button sets RESULT_OK and closes the screen, handing the result
                                // back to the caller.
                                if (result.isRequestSuccess()) {
                                    DialogUtil.showTipDialog(AddRelativeAccountActivity.this, "亲属账号添加成功",new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                                }
                            }
                        };

                        ApiMethods.addRelativeAccount(new ProgressObserver<>(AddRelativeAccountActivity.this, observerOnNextListener), phone, verifyCode, nickname, selectedRelationshipId, selectedRelationshipName);
                        return;
                    }
                }

                DialogUtil.showTipDialog(AddRelativeAccountActivity.this, errorHint);
            }
        });
    }
}
