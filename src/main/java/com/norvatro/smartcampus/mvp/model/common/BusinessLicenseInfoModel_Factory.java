/*
 * Builds BusinessLicenseInfoModel instances for Dagger in two steps: constructor injection, then
 * field injection. Each get() makes a new model from the repository manager provider. It then
 * pulls a Gson and an Application from their providers and assigns them through the members
 * injector's static helpers.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessLicenseInfoModel_Factory implements Factory<BusinessLicenseInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BusinessLicenseInfoModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Only stores the three providers. No model is built until get() is called.
   */
  public static BusinessLicenseInfoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BusinessLicenseInfoModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor, so a model made here keeps null mGson and mApplication until
   * something injects them.
   */
  public static BusinessLicenseInfoModel newInstance(IRepositoryManager repositoryManager) {
    return new BusinessLicenseInfoModel(repositoryManager);
  }

  @Override
  public BusinessLicenseInfoModel get() {
    // The model must exist before its fields can be set, so construction comes first and both
    // field injections follow.
    BusinessLicenseInfoModel instance = newInstance(repositoryManagerProvider.get());
    BusinessLicenseInfoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BusinessLicenseInfoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
