/*
 * Fills the Gson and Application fields of an existing DmeoFModel. injectMembers reads one value
 * from each provider and hands it to static setters that DmeoFModel_Factory also calls after
 * construction.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DmeoFModel_MembersInjector implements MembersInjector<DmeoFModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DmeoFModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DmeoFModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DmeoFModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Assigns Gson then Application, fetching each from its provider on every call.
   */
  @Override
  public void injectMembers(DmeoFModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct write that needs mGson to be package-visible from this class.
   */
  public static void injectMGson(DmeoFModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(DmeoFModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
