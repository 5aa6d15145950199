/*
 * Assigns Gson and Application into an existing FactoryDetailModel. injectMembers takes a value
 * from each provider and passes it to the matching static helper. The factory uses those helpers
 * directly after construction.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FactoryDetailModel_MembersInjector implements MembersInjector<FactoryDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FactoryDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FactoryDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new FactoryDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FactoryDetailModel instance) {
    // Repeated calls reread both providers and overwrite the fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-private field directly, which relies on this class being in the model's
   * package.
   */
  public static void injectMGson(FactoryDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(FactoryDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
