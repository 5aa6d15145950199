/*
 * Supplies AddAddressModel instances to Dagger: get builds the model with a repository manager
 * taken from its provider, then fills the Gson and Application fields through the members
 * injector's static setters. Every get call asks each provider again, so a new model comes out
 * each time unless a provider or an outer scope caches it.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAddressModel_Factory implements Factory<AddAddressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddAddressModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AddAddressModel get() {
    // The instance must exist before any field can be set, so construction comes first and the two
    // field writes follow.
    AddAddressModel instance = newInstance(repositoryManagerProvider.get());
    AddAddressModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AddAddressModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static entry point that just wraps the three providers; nothing is resolved until get is
   * called.
   */
  public static AddAddressModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddAddressModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only runs the constructor, so a model made through this method alone keeps mGson and
   * mApplication null.
   */
  public static AddAddressModel newInstance(IRepositoryManager repositoryManager) {
    return new AddAddressModel(repositoryManager);
  }
}
