/*
 * Sets the Gson and Application fields of an existing ChatModel. injectMembers gets one value from
 * each provider and hands it to static setters that ChatModel_Factory also calls right after
 * construction.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatModel_MembersInjector implements MembersInjector<ChatModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChatModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChatModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChatModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Writes Gson first and Application second, pulling each from its provider on every call.
   */
  @Override
  public void injectMembers(ChatModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct field assignment that depends on mGson being package-visible to this class.
   */
  public static void injectMGson(ChatModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ChatModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
