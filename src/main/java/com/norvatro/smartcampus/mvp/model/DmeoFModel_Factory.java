/*
 * Produces DmeoFModel instances: get builds the model from the repository manager provider, then
 * fills the Gson and Application fields via DmeoFModel_MembersInjector. All three providers are
 * asked again on each call, so instances are shared only if a provider or scope shares them.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmeoFModel_Factory implements Factory<DmeoFModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DmeoFModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DmeoFModel get() {
    // The model has to exist before the two field setters below can write to it.
    DmeoFModel instance = newInstance(repositoryManagerProvider.get());
    DmeoFModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DmeoFModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only captures the providers; no dependency is resolved here.
   */
  public static DmeoFModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DmeoFModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Plain construction without field injection, so mGson and mApplication stay null on this
   * result.
   */
  public static DmeoFModel newInstance(IRepositoryManager repositoryManager) {
    return new DmeoFModel(repositoryManager);
  }
}
