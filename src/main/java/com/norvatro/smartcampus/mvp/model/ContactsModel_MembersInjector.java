/*
 * Assigns the package-visible Gson and Application fields of a constructed ContactsModel.
 * injectMembers takes one value per provider and passes it to the static setters, which
 * ContactsModel_Factory also calls directly after construction.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsModel_MembersInjector implements MembersInjector<ContactsModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ContactsModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ContactsModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ContactsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Gson goes in before Application, with each value fetched anew from its provider.
   */
  @Override
  public void injectMembers(ContactsModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Works only because mGson has package access and this class shares the model's package.
   */
  public static void injectMGson(ContactsModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ContactsModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
