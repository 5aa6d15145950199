package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-private mGson and mApplication fields on a model that is already built. It has
 * to sit in the model's package to reach those fields.
 */
public final class EditSchoolUniformSizeModel_MembersInjector implements MembersInjector<EditSchoolUniformSizeModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public EditSchoolUniformSizeModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<EditSchoolUniformSizeModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new EditSchoolUniformSizeModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(EditSchoolUniformSizeModel instance) {
        // Gson is set before Application. Neither setter checks for null and both overwrite any
        // earlier value.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(EditSchoolUniformSizeModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(EditSchoolUniformSizeModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
