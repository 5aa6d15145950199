package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the package-private fields directly, so it must stay in the model's package.
 */
public final class PayWayModel_MembersInjector implements MembersInjector<PayWayModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PayWayModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PayWayModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new PayWayModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Reads both providers on each call, so injecting again replaces the current values.
   */
  @Override
  public void injectMembers(PayWayModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Has no null check, so a null argument leaves the field null.
   */
  public static void injectMGson(PayWayModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PayWayModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
