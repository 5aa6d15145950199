package com.norvatro.smartcampus.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.di.component.DaggerEditSchoolUniformSizeComponent;
import com.norvatro.smartcampus.mvp.contract.EditSchoolUniformSizeContract;
import com.norvatro.smartcampus.mvp.presenter.EditSchoolUniformSizePresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * description：修改校服尺码 (MVP template screen: a toolbar with back and title)
 */

public class EditSchoolUniformSizeActivity extends BaseActivity<EditSchoolUniformSizePresenter> implements EditSchoolUniformSizeContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEditSchoolUniformSizeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_mvp_template;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(R.string.mvp_title_edit_school_uniform_size);
    }
}
