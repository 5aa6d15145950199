/*
 * Supplies ContactsModel instances: get constructs the model with a repository manager from its
 * provider, then sets the Gson and Application fields through ContactsModel_MembersInjector's
 * static setters. Every get asks the providers again, so a fresh model results unless something
 * upstream caches it.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsModel_Factory implements Factory<ContactsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ContactsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ContactsModel get() {
    // Construction comes before the field writes because those need a live instance.
    ContactsModel instance = newInstance(repositoryManagerProvider.get());
    ContactsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ContactsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Wraps the three providers without resolving them; resolution waits until get.
   */
  public static ContactsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ContactsModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor, leaving both injected fields null for callers that use it alone.
   */
  public static ContactsModel newInstance(IRepositoryManager repositoryManager) {
    return new ContactsModel(repositoryManager);
  }
}
