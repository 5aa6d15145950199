/*
 * Creates ChatModel instances: get builds the model from the repository manager provider, then
 * sets its Gson and Application fields through ChatModel_MembersInjector. Each call pulls new
 * values from all three providers, so caching depends only on the providers or the enclosing
 * scope.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatModel_Factory implements Factory<ChatModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChatModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChatModel get() {
    // The model must be built before its fields can be filled, so this step comes first.
    ChatModel instance = newInstance(repositoryManagerProvider.get());
    ChatModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChatModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no value is requested at this point.
   */
  public static ChatModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChatModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor only, without field injection, so mGson and mApplication remain null on the
   * result.
   */
  public static ChatModel newInstance(IRepositoryManager repositoryManager) {
    return new ChatModel(repositoryManager);
  }
}
