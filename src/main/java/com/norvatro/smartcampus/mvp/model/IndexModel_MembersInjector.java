package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the package-private Gson and Application fields of an existing IndexModel. It must stay in
 * the same package as IndexModel.
 */
public final class IndexModel_MembersInjector implements MembersInjector<IndexModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public IndexModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<IndexModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new IndexModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(IndexModel instance) {
        // Overwrites both fields without null checks; Gson is assigned before Application.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(IndexModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(IndexModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
