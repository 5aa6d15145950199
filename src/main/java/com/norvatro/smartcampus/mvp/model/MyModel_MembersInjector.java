package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the package-private Gson and Application fields of an existing MyModel. It must stay in
 * the same package as MyModel.
 */
public final class MyModel_MembersInjector implements MembersInjector<MyModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public MyModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<MyModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new MyModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(MyModel instance) {
        // Overwrites both fields without null checks; Gson is assigned before Application.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(MyModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(MyModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
