package com.norvatro.smartcampus.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus.mvp.contract.EditSchoolUniformSizeContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates EditSchoolUniformSizePresenter through its constructor, asking every provider again on each get().
 */
public final class EditSchoolUniformSizePresenter_Factory implements Factory<EditSchoolUniformSizePresenter> {
  private final Provider<EditSchoolUniformSizeContract.Model> modelProvider;

  private final Provider<EditSchoolUniformSizeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public EditSchoolUniformSizePresenter_Factory(Provider<EditSchoolUniformSizeContract.Model> modelProvider,
      Provider<EditSchoolUniformSizeContract.View> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
  public EditSchoolUniformSizePresenter get() {
    return newInstance(modelProvider.get(), rootViewProvider.get(), errorHandlerProvider.get(),
        applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static EditSchoolUniformSizePresenter_Factory create(Provider<EditSchoolUniformSizeContract.Model> modelProvider,
      Provider<EditSchoolUniformSizeContract.View> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new EditSchoolUniformSizePresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider,
        applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static EditSchoolUniformSizePresenter newInstance(EditSchoolUniformSizeContract.Model model, EditSchoolUniformSizeContract.View rootView,
      RxErrorHandler errorHandler, Application application, ImageLoader imageLoader,
      AppManager appManager) {
    return new EditSchoolUniformSizePresenter(model, rootView, errorHandler, application, imageLoader, appManager);
  }
}
