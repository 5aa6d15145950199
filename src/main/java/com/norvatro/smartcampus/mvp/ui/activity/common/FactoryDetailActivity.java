package com.norvatro.smartcampus.mvp.ui.activity.common;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.mvp.contract.common.FactoryDetailContract;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

/**
 * description：厂家详情 (MVP template screen: a toolbar with back and title)
 */

public class FactoryDetailActivity extends BaseActivity<IPresenter> implements FactoryDetailContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // FactoryDetailComponent has no generated implementation, so nothing is injected.
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_mvp_template;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(R.string.mvp_title_factory_detail);
    }
}
