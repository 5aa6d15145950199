package com.norvatro.smartcampus.mvp.presenter.common;

import android.app.Application;

import com.norvatro.smartcampus.mvp.contract.common.PayWayContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 支付方式; the contract has no request yet. The component also hands in the
 * shared error handler, application, image loader and app manager, which it does not use.
 */
@ActivityScope
public class PayWayPresenter extends BasePresenter<PayWayContract.Model, PayWayContract.View> {

    @Inject
    public PayWayPresenter(PayWayContract.Model model, PayWayContract.View rootView,
            RxErrorHandler errorHandler, Application application, ImageLoader imageLoader,
            AppManager appManager) {
        super(model, rootView);
    }
}
