/*
 * Lets a signed-in user change their password. The submit button reads the three fields and checks
 * them in a fixed order, stopping at the first failure with a tip dialog. It then sends the
 * original and new password through ApiMethods. When the server reports success, the stored
 * password is cleared. Once the user dismisses the confirmation dialog, the application logs the
 * user out.
 */
package com.norvatro.smartcampus.activity;

import android.content.DialogInterface;
import android.os.Bundle;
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

/**
 * 类描述：修改密码
 */
public class UpdatePasswordActivity extends TitleActivity {
    private EditText originalPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    private Button submitBtn;
    /**
     * Filled on each submit click from the trimmed field text, so they hold the values read at the
     * last click, not the live field contents.
     */
    private String originalPassword, newPassword, confirmPassword;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_update_password);
        // initView must run before setListener, because the listener is attached to submitBtn,
        // which initView looks up.
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy()");
    }

    private void initView() {
        setTitle(getResources().getString(R.string.update_password));
        originalPasswordEdit = findViewById(R.id.original_password_edit);
        newPasswordEdit = findViewById(R.id.new_password_edit);
        confirmPasswordEdit = findViewById(R.id.confirm_new_password_edit);
        submitBtn = findViewById(R.id.submit_btn);
    }

    private void setListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming happens before the length checks, so surrounding spaces do not count:
                // five characters with spaces around them measure five and fail the six-character
                // minimum.
                originalPassword = originalPasswordEdit.getText().toString().trim();
                newPassword = newPasswordEdit.getText().toString().trim();
                confirmPassword = confirmPasswordEdit.getText().toString().trim();
                String msg = "";
                // The first failing check shows its tip and returns, so only one message appears
                // per click. The confirmation is compared with the new password only after both
                // pass the length rule.
                if (originalPassword.isEmpty()) {
                    msg = "原密码不能为空";
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, msg);
                    return;
                } else if (originalPassword.length() < 6) {
                    msg = "原密码不能少于6位";
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, msg);
                    return;
                } else if (newPassword.isEmpty()) {
                    msg = "新密码不能为空";
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, msg);
                    return;
                } else if (newPassword.length() < 6) {
                    msg = "新密码不能少于6位";
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, msg);
                    return;
                } else if (confirmPassword.isEmpty()) {
                    msg = "再次输入的新密码不能为空";
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, msg);
                    return;
                } else if (confirmPassword.length() < 6) {
                    msg = "再次输入的新密码不能少于6位";
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, msg);
                    return;
                } else if (!newPassword.equals(confirmPassword)) {
                    msg = "再次输入的新密码不一致";
                    DialogUtil.showTipDialog(UpdatePasswordActivity.this, msg);
                    return;
                }
                ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Only a successful result is acted on; for any other result this listener
                        // does nothing further.
                        if (baseResult.isRequestSuccess()) {
                            // The saved password is cleared before the logout, so the old one is
                            // no longer kept after the change.
                            PreferenceUtil.setPassword("");
                            DialogUtil.showTipDialog(UpdatePasswordActivity.this, "密码修改成功", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IntelliApplication.getInstance().logout(UpdatePasswordActivity.this);
                                }
                            });
                        }
                    }
                };
                // Sends the trimmed original and new passwords; confirmPassword serves only the
                // local equality check.
                ApiMethods.getUpdatePasswordData(new ProgressObserver<>(UpdatePasswordActivity.this, observerOnNextListener), originalPassword, newPassword);
            }
        });
    }
}
