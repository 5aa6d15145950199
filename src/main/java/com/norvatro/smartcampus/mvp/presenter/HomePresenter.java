package com.norvatro.smartcampus.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus.mvp.contract.HomeContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 主页面; the tabs load their own data, so it makes no request. The component also hands in the
 * shared error handler, application, image loader and app manager, which it does not use.
 */
@ActivityScope
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {

    @Inject
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView,
            RxErrorHandler errorHandler, Application application, ImageLoader imageLoader,
            AppManager appManager) {
        super(model, rootView);
    }
}
