package com.norvatro.smartcampus.mvp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.di.component.DaggerPaymentComponent;
import com.norvatro.smartcampus.mvp.contract.PaymentContract;
import com.norvatro.smartcampus.mvp.presenter.PaymentPresenter;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

/**
 * description：付费页
 */

public class PaymentActivity extends BaseActivity<PaymentPresenter> implements PaymentContract.View {
    @BindView(R.id.rl_toolbar_back)
    RelativeLayout rlToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView gyToolbarTitle;
    @BindView(R.id.t_toolbar)
    Toolbar tToolbar;
    @BindView(R.id.rv_payment)
    RecyclerView rvPayment;
    @BindView(R.id.srl_payment)
    SmartRefreshLayout srlPayment;

    /**
     * Set by the Dagger component in setupActivityComponent. initRecyclerView needs both to be
     * non-null.
     */
    @Inject
    RecyclerView.LayoutManager mLayoutManager;
    @Inject
    RecyclerView.Adapter mAdapter;

    private Dialog dialog;

    private void initRecyclerView(){
        ArmsUtils.configRecyclerView(rvPayment, mLayoutManager);
        rvPayment.setAdapter(mAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        // The dialog is built before data is requested, because loading may call showLoading,
        // which uses it.
        dialog = DialogUtil.buildLoadingDialog(PaymentActivity.this);
        // If no presenter was injected, no data is requested.
        if(mPresenter != null){
            mPresenter.getHomePageData();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_payment;
    }

    /**
     * showLoading and hideLoading are valid only between initData and onDestroy, which set and
     * clear the dialog.
     */
    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Context getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog = null;
    }

    /**
     * The back button only finishes this screen.
     */
    @OnClick(R.id.rl_toolbar_back)
    public void onViewClicked() {
        killMyself();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPaymentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
}
