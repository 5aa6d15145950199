package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds EditSchoolUniformSizeModel for the dependency graph. Only the repository manager goes
 * through the constructor; the Gson and Application fields are set afterwards through the members
 * injector.
 */
public final class EditSchoolUniformSizeModel_Factory implements Factory<EditSchoolUniformSizeModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public EditSchoolUniformSizeModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public EditSchoolUniformSizeModel get() {
        // Construction comes first, so mGson and mApplication are still null while the model's
        // constructor runs.
        EditSchoolUniformSizeModel instance =
                newInstance(repositoryManagerProvider.get());
        // Providers are asked again on every get(). Whether the same Gson comes back each time
        // depends on how that provider is scoped.
        EditSchoolUniformSizeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        EditSchoolUniformSizeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static EditSchoolUniformSizeModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new EditSchoolUniformSizeModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static EditSchoolUniformSizeModel newInstance(IRepositoryManager repositoryManager) {
        return new EditSchoolUniformSizeModel(repositoryManager);
    }
}
