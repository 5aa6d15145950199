/*
 * Builds MallModel instances for Dagger. get() constructs the model with the repository manager,
 * then sets Gson and Application through MallModel_MembersInjector's static helpers. Each get()
 * returns a new model with values newly pulled from the providers.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallModel_Factory implements Factory<MallModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MallModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Stores the providers only; nothing is built until get().
   */
  public static MallModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MallModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor only, so mGson and mApplication stay null. getMallList still works because it uses
   * the repository manager alone.
   */
  public static MallModel newInstance(IRepositoryManager repositoryManager) {
    return new MallModel(repositoryManager);
  }

  @Override
  public MallModel get() {
    // Construct first, because the field injections need the instance.
    MallModel instance = newInstance(repositoryManagerProvider.get());
    MallModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MallModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
