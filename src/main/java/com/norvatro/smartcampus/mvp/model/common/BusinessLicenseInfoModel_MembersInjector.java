/*
 * Assigns the Gson and Application fields of an existing BusinessLicenseInfoModel. injectMembers
 * reads both providers and passes the values to the static helpers, which the factory also calls
 * directly right after construction.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessLicenseInfoModel_MembersInjector implements MembersInjector<BusinessLicenseInfoModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BusinessLicenseInfoModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BusinessLicenseInfoModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BusinessLicenseInfoModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BusinessLicenseInfoModel instance) {
    // Every call reads both providers again and overwrites whatever the fields held.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field directly. This compiles only because this class shares the
   * model's package.
   */
  public static void injectMGson(BusinessLicenseInfoModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BusinessLicenseInfoModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
