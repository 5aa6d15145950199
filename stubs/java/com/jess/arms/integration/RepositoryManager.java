// Stand-in for MVPArms (not served by the registry): one Retrofit (OkHttp, Gson, RxJava2) for the MVP
// models, whose services it creates once each.
package com.jess.arms.integration;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;
import com.norvatro.smartcampus.mvp.model.api.Api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Gson mGson;
    private final GlobalHttpHandler mHandler;
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private Retrofit mRetrofit;

    public RepositoryManager(Gson gson, GlobalHttpHandler handler) {
        this.mGson = gson;
        this.mHandler = handler;
    }

    /**
     * The Retrofit is made on the first call, with the server root Api.APP_DOMAIN unless the system
     * property smartcampus.domain names another.
     */
    @NonNull
    @Override
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("smartcampus.domain", Api.APP_DOMAIN))
                    .client(new OkHttpClient.Builder().addInterceptor(new RequestInterceptor(mHandler)).build())
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        Object instance = mServices.get(service);
        if (instance == null) {
            instance = mRetrofit.create(service);
            mServices.put(service, instance);
        }
        return service.cast(instance);
    }
}
