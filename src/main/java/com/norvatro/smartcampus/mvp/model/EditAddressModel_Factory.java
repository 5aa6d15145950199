/*
 * Creates EditAddressModel instances: get constructs the model with a repository manager from its
 * provider, then sets the Gson and Application fields through EditAddressModel_MembersInjector's
 * static setters. Each get queries every provider again, so a new model is produced each time
 * unless a provider or outer scope caches it.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditAddressModel_Factory implements Factory<EditAddressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public EditAddressModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public EditAddressModel get() {
    // Constructor injection runs first because the following field writes need an instance to
    // target.
    EditAddressModel instance = newInstance(repositoryManagerProvider.get());
    EditAddressModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    EditAddressModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the three providers without resolving any; values are fetched lazily in get.
   */
  public static EditAddressModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new EditAddressModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only calls the constructor, so a model obtained this way alone has null mGson and
   * mApplication.
   */
  public static EditAddressModel newInstance(IRepositoryManager repositoryManager) {
    return new EditAddressModel(repositoryManager);
  }
}
