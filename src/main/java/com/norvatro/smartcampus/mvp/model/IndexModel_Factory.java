package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates IndexModel with the repository manager in its constructor, then fills mGson and
 * mApplication by field injection.
 */
public final class IndexModel_Factory implements Factory<IndexModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public IndexModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public IndexModel get() {
        // The fields are set after construction, so the IndexModel constructor must not read mGson
        // or mApplication.
        IndexModel instance =
                newInstance(repositoryManagerProvider.get());
        // Providers are called on every get(), so each IndexModel gets whatever instances the
        // providers hand out at that moment.
        IndexModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        IndexModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static IndexModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new IndexModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static IndexModel newInstance(IRepositoryManager repositoryManager) {
        return new IndexModel(repositoryManager);
    }
}
