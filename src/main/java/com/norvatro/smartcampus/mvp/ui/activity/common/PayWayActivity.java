/*
 * Shows the shared MVP template layout with the pay-way title in its toolbar; its presenter comes
 * from the Dagger component built in setupActivityComponent.
 */
package com.norvatro.smartcampus.mvp.ui.activity.common;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.di.component.common.DaggerPayWayComponent;
import com.norvatro.smartcampus.mvp.contract.common.PayWayContract;
import com.norvatro.smartcampus.mvp.presenter.common.PayWayPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * description：支付方式 (MVP template screen: a toolbar with back and title)
 */

public class PayWayActivity extends BaseActivity<PayWayPresenter> implements PayWayContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide graph with this activity as the contract view,
        // then injects this activity's fields, including the presenter.
        DaggerPayWayComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns a layout id rather than a view; the toolbar title view that initData sets is
        // looked up in this layout.
        return R.layout.activity_mvp_template;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(R.string.mvp_title_pay_way);
    }
}
