/*
 * Injects the package-visible Gson and Application fields of a constructed EditAddressModel.
 * injectMembers takes one value per provider and passes it to the static setters, which
 * EditAddressModel_Factory also calls directly after construction.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAddressModel_MembersInjector implements MembersInjector<EditAddressModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public EditAddressModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<EditAddressModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new EditAddressModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Gson is set before Application, each pulled fresh from its provider whenever this runs.
   */
  @Override
  public void injectMembers(EditAddressModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, relying on mGson's package access and on this class sharing the
   * model's package.
   */
  public static void injectMGson(EditAddressModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(EditAddressModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
