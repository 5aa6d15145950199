package com.norvatro.smartcampus.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus.mvp.contract.PaymentContract;
import com.norvatro.smartcampus.mvp.model.entity.BaseResponse;
import com.norvatro.smartcampus.mvp.model.entity.ResponseParentHomePageBean;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 付费页: requests the page with the loading dialog shown. PaymentContract.View has nothing to
 * show the answer with, so only a refused request shows its message.
 */
@ActivityScope
public class PaymentPresenter extends BasePresenter<PaymentContract.Model, PaymentContract.View> {
    private final RxErrorHandler mErrorHandler;

    @Inject
    public PaymentPresenter(PaymentContract.Model model, PaymentContract.View rootView,
            RxErrorHandler errorHandler, Application application, ImageLoader imageLoader,
            AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
    }

    public void getHomePageData() {
        mModel.getHomePageData(PreferenceUtil.getToken(), PreferenceUtil.getSchoolId(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mRootView.showLoading();
                })
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseParentHomePageBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseParentHomePageBean> response) {
                        if (!response.isSuccess()) {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
