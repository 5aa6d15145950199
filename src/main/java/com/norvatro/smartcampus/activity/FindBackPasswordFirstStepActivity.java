package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.FindBackPasswordAccountResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;

/**
 * 找回密码第一步：输入账号，查出绑定的家长账号后进入第二步
 */
public class FindBackPasswordFirstStepActivity extends TitleActivity {
    private EditText accountEdit;
    private Button nextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_back_password_first_step);
        setTitle(getResources().getString(R.string.find_back_password));
        accountEdit = findViewById(R.id.account_edit);
        nextBtn = findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountEdit.getText().toString().trim();
                if (account.isEmpty()) {
                    DialogUtil.showTipDialog(FindBackPasswordFirstStepActivity.this, "账号不能为空");
                    return;
                }
                ObserverOnNextListener<BaseResult<FindBackPasswordAccountResult>> observerOnNextListener =
                        new ObserverOnNextListener<BaseResult<FindBackPasswordAccountResult>>() {
                            @Override
                            public void onNext(BaseResult<FindBackPasswordAccountResult> result) {
                                Intents.launchFindBackPasswordSecondStep(FindBackPasswordFirstStepActivity.this, result.getData());
                            }
                        };
                ApiMethods.getFindBackPasswordRelativeData(new ProgressObserver<BaseResult<FindBackPasswordAccountResult>>(
                        FindBackPasswordFirstStepActivity.this, observerOnNextListener), account);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 第二步重置成功后回到登录页
        if (requestCode == Intents.REQUEST_FIND_BACK_PASSWORD_SECOND_STEP && resultCode == RESULT_OK) {
            finish();
        }
    }
}
