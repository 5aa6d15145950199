/*
 * Injects the package-visible Gson and Application fields of a constructed AddressModel.
 * injectMembers reads one value per provider and passes it to the static setters, which
 * AddressModel_Factory also calls directly after construction.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressModel_MembersInjector implements MembersInjector<AddressModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AddressModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddressModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Gson is assigned before Application, each taken fresh from its provider.
   */
  @Override
  public void injectMembers(AddressModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Relies on the field's package access, which is why this class sits in the same package as the
   * model.
   */
  public static void injectMGson(AddressModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AddressModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
