/*
 * Fills the injected fields of an already built ConfirmAnOrderModel. injectMembers takes one value
 * from each provider and hands it to the matching static setter. The factory calls those same
 * setters right after it constructs a model.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmAnOrderModel_MembersInjector implements MembersInjector<ConfirmAnOrderModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ConfirmAnOrderModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ConfirmAnOrderModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ConfirmAnOrderModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ConfirmAnOrderModel instance) {
    // Each call pulls new values from the providers and replaces the current field contents.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Sets the package-private field directly, which works only because this class is in the model's
   * package.
   */
  public static void injectMGson(ConfirmAnOrderModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ConfirmAnOrderModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
