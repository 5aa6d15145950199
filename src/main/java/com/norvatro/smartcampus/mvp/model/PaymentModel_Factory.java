package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates PaymentModel with the repository manager in its constructor, then fills mGson and
 * mApplication by field injection.
 */
public final class PaymentModel_Factory implements Factory<PaymentModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public PaymentModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public PaymentModel get() {
        // The fields are set after construction, so the PaymentModel constructor must not read
        // mGson or mApplication.
        PaymentModel instance =
                newInstance(repositoryManagerProvider.get());
        // Providers are called on every get(), so each PaymentModel gets whatever instances the
        // providers hand out at that moment.
        PaymentModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        PaymentModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static PaymentModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new PaymentModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static PaymentModel newInstance(IRepositoryManager repositoryManager) {
        return new PaymentModel(repositoryManager);
    }
}
