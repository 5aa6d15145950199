/*
 * Populates the Gson and Application fields of a built GoodsDetailModel. injectMembers reads each
 * provider once and passes the value to its static setter. The factory calls the same setters
 * right after construction.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsDetailModel_MembersInjector implements MembersInjector<GoodsDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GoodsDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GoodsDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new GoodsDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(GoodsDetailModel instance) {
    // Each call rereads both providers and replaces the fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct field access works only because this class lives in the model's package.
   */
  public static void injectMGson(GoodsDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(GoodsDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
