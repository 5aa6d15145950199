/*
 * Creates ConfirmAnOrderModel objects for Dagger. get() calls the constructor with the repository
 * manager, then assigns Gson and Application through ConfirmAnOrderModel_MembersInjector's static
 * setters. Every get() yields a fresh instance with values freshly taken from the providers.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmAnOrderModel_Factory implements Factory<ConfirmAnOrderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ConfirmAnOrderModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Just wraps the three providers. Nothing is built until get() runs.
   */
  public static ConfirmAnOrderModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ConfirmAnOrderModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so the result has null mGson and mApplication.
   */
  public static ConfirmAnOrderModel newInstance(IRepositoryManager repositoryManager) {
    return new ConfirmAnOrderModel(repositoryManager);
  }

  @Override
  public ConfirmAnOrderModel get() {
    // Construction must come first, because the field setters need an existing instance.
    ConfirmAnOrderModel instance = newInstance(repositoryManagerProvider.get());
    ConfirmAnOrderModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ConfirmAnOrderModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
