/*
 * Produces FactoryDetailModel objects for Dagger. get() builds the model from the repository
 * manager provider, then sets Gson and Application through FactoryDetailModel_MembersInjector's
 * static helpers. Each get() returns a new model filled with values just drawn from the providers.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FactoryDetailModel_Factory implements Factory<FactoryDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FactoryDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Keeps the three providers without calling any of them.
   */
  public static FactoryDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FactoryDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Calls only the constructor, so the returned model's two injected fields remain null.
   */
  public static FactoryDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new FactoryDetailModel(repositoryManager);
  }

  @Override
  public FactoryDetailModel get() {
    // The instance must exist before its fields are assigned, hence this order.
    FactoryDetailModel instance = newInstance(repositoryManagerProvider.get());
    FactoryDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FactoryDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
