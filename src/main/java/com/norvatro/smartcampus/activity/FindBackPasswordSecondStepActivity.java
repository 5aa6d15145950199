package com.norvatro.smartcampus.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.FindBackPasswordAccountResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

/**
 * 找回密码第二步：向家长手机发送验证码，验证后设置新密码
 */
public class FindBackPasswordSecondStepActivity extends TitleActivity {
    private FindBackPasswordAccountResult accountResult;
    private EditText verifyCodeEdit, newPasswordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_back_password_second_step);
        setTitle(getResources().getString(R.string.find_back_password));
        accountResult = (FindBackPasswordAccountResult) getIntent().getSerializableExtra(Intents.EXTRA_FIND_BACK_PASSWORD_RELATIVE_DATA);
        ((TextView) findViewById(R.id.relative_name_text)).setText(accountResult.getRelativeUsername());
        ((TextView) findViewById(R.id.relative_phone_text)).setText(accountResult.getRelativePhone());
        verifyCodeEdit = findViewById(R.id.verify_code_edit);
        newPasswordEdit = findViewById(R.id.new_password_edit);
        Button getVerifyCodeBtn = findViewById(R.id.get_verify_code_btn);
        Button submitBtn = findViewById(R.id.submit_btn);
        getVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiMethods.sendFindbackPasswordVerifyCode(new ProgressObserver<BaseResult>(FindBackPasswordSecondStepActivity.this,
                        new ObserverOnNextListener<BaseResult>() {
                            @Override
                            public void onNext(BaseResult result) {
                                ToastUtil.shortToast(FindBackPasswordSecondStepActivity.this, "验证码已发送");
                            }
                        }), accountResult.getRelativePhone());
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String verifyCode = verifyCodeEdit.getText().toString().trim();
                String newPassword = newPasswordEdit.getText().toString().trim();
                if (verifyCode.isEmpty()) {
                    DialogUtil.showTipDialog(FindBackPasswordSecondStepActivity.this, "验证码不能为空");
                    return;
                } else if (newPassword.length() < 6) {
                    DialogUtil.showTipDialog(FindBackPasswordSecondStepActivity.this, "新密码不能少于6位");
                    return;
                }
                ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        DialogUtil.showTipDialog(FindBackPasswordSecondStepActivity.this, "密码重置成功", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                };
                ApiMethods.getFindBackPasswordData(new ProgressObserver<BaseResult>(FindBackPasswordSecondStepActivity.this, observerOnNextListener),
                        accountResult.getRelativePhone(), verifyCode, accountResult.getUserType(), newPassword, accountResult.getTargetId());
            }
        });
    }
}
