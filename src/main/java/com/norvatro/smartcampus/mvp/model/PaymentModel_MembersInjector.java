package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the package-private Gson and Application fields of an existing PaymentModel. It must stay
 * in the same package as PaymentModel.
 */
public final class PaymentModel_MembersInjector implements MembersInjector<PaymentModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public PaymentModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<PaymentModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new PaymentModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(PaymentModel instance) {
        // Overwrites both fields without null checks; Gson is assigned before Application.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(PaymentModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(PaymentModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
