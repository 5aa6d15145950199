package com.norvatro.smartcampus.activity;

import android.os.Bundle;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.BaseActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.VersionCheckResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.AppUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;

/**
 * 启动页：检查版本，再进入登录页（带版本更新信息），已保持登录时进入主页
 */
public class LaunchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        checkVersion();
    }

    private void checkVersion() {
        ObserverOnNextListener<BaseResult<VersionCheckResult>> observerOnNextListener =
                new ObserverOnNextListener<BaseResult<VersionCheckResult>>() {
                    @Override
                    public void onNext(BaseResult<VersionCheckResult> result) {
                        next(result.getData());
                    }
                };
        ApiMethods.checkVersion(new ProgressObserver<BaseResult<VersionCheckResult>>(this, observerOnNextListener, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                next(null);
            }
        }, AppUtil.getVersionCode(this));
    }

    private void next(VersionCheckResult versionCheckResult) {
        if (PreferenceUtil.isLogout()) {
            Intents.launchLogin(this, versionCheckResult);
        } else {
            Intents.launchMain(this, versionCheckResult);
        }
        finish();
    }
}
