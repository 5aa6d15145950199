/*
 * Makes GoodsDetailModel instances for Dagger. get() constructs the model with the repository
 * manager, then injects Gson and Application via GoodsDetailModel_MembersInjector's static
 * helpers. Each get() gives a new instance with values fetched from the providers at that moment.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsDetailModel_Factory implements Factory<GoodsDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GoodsDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Only holds the providers; no model is created here.
   */
  public static GoodsDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GoodsDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor, leaving mGson and mApplication null.
   */
  public static GoodsDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new GoodsDetailModel(repositoryManager);
  }

  @Override
  public GoodsDetailModel get() {
    // The object must be constructed before the two field assignments can target it.
    GoodsDetailModel instance = newInstance(repositoryManagerProvider.get());
    GoodsDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GoodsDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
