/*
 * Supplies PayWayModel instances for Dagger. get() builds the model from the repository manager
 * provider, then assigns Gson and Application through PayWayModel_MembersInjector's static
 * helpers. Each get() creates a separate model using values just taken from the providers.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayWayModel_Factory implements Factory<PayWayModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PayWayModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Wraps the three providers without invoking them.
   */
  public static PayWayModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PayWayModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs, so the two injected fields remain null.
   */
  public static PayWayModel newInstance(IRepositoryManager repositoryManager) {
    return new PayWayModel(repositoryManager);
  }

  @Override
  public PayWayModel get() {
    // The instance has to exist before its fields can be injected, so this line precedes both
    // setter calls.
    PayWayModel instance = newInstance(repositoryManagerProvider.get());
    PayWayModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PayWayModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
