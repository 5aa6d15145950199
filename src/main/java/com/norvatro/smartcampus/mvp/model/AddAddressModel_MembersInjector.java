/*
 * Fills the two package-visible fields of an AddAddressModel that already exists. injectMembers
 * takes one value from each provider and passes it to the static setters, which the factory also
 * calls directly right after construction.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressModel_MembersInjector implements MembersInjector<AddAddressModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddAddressModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AddAddressModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddAddressModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Sets Gson before Application, fetching a value from each provider on every call.
   */
  @Override
  public void injectMembers(AddAddressModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, which works because mGson has package access and this class is in
   * the model's package.
   */
  public static void injectMGson(AddAddressModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AddAddressModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
