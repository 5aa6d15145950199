package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates OrderModel with the repository manager in its constructor, then fills mGson and
 * mApplication by field injection.
 */
public final class OrderModel_Factory implements Factory<OrderModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OrderModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public OrderModel get() {
        // The fields are set after construction, so the OrderModel constructor must not read mGson
        // or mApplication.
        OrderModel instance =
                newInstance(repositoryManagerProvider.get());
        // Providers are called on every get(), so each OrderModel gets whatever instances the
        // providers hand out at that moment.
        OrderModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        OrderModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static OrderModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new OrderModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static OrderModel newInstance(IRepositoryManager repositoryManager) {
        return new OrderModel(repositoryManager);
    }
}
