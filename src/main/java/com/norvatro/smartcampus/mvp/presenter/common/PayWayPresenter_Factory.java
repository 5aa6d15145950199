package com.norvatro.smartcampus.mvp.presenter.common;

import android.app.Application;

import com.norvatro.smartcampus.mvp.contract.common.PayWayContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates PayWayPresenter through its constructor, asking every provider again on each get().
 */
public final class PayWayPresenter_Factory implements Factory<PayWayPresenter> {
  private final Provider<PayWayContract.Model> modelProvider;

  private final Provider<PayWayContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public PayWayPresenter_Factory(Provider<PayWayContract.Model> modelProvider,
      Provider<PayWayContract.View> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public PayWayPresenter get() {
    return newInstance(modelProvider.get(), rootViewProvider.get(), errorHandlerProvider.get(),
        applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static PayWayPresenter_Factory create(Provider<PayWayContract.Model> modelProvider,
      Provider<PayWayContract.View> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new PayWayPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider,
        applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static PayWayPresenter newInstance(PayWayContract.Model model, PayWayContract.View rootView,
      RxErrorHandler errorHandler, Application application, ImageLoader imageLoader,
      AppManager appManager) {
    return new PayWayPresenter(model, rootView, errorHandler, application, imageLoader, appManager);
  }
}
