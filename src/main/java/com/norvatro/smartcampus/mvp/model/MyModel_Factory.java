package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates MyModel with the repository manager in its constructor, then fills mGson and
 * mApplication by field injection.
 */
public final class MyModel_Factory implements Factory<MyModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public MyModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public MyModel get() {
        // The fields are set after construction, so the MyModel constructor must not read mGson or
        // mApplication.
        MyModel instance =
                newInstance(repositoryManagerProvider.get());
        // Providers are called on every get(), so each MyModel gets whatever instances the
        // providers hand out then.
        MyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        MyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static MyModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new MyModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static MyModel newInstance(IRepositoryManager repositoryManager) {
        return new MyModel(repositoryManager);
    }
}
