package com.norvatro.smartcampus.network;

import com.norvatro.smartcampus.mvp.model.api.Api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The server root is Api.APP_DOMAIN unless the system property
 * smartcampus.domain names another one. One Retrofit instance is kept per base URL.
 */
public class ServiceGenerator {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new LogInterceptor())
            .build();

    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, getDomain());
    }

    /**
     * The server root: Api.APP_DOMAIN unless the system property smartcampus.domain names another.
     */
    public static String getDomain() {
        return System.getProperty("smartcampus.domain", Api.APP_DOMAIN);
    }

    public static synchronized <S> S createService(Class<S> serviceClass, String baseUrl) {
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit.create(serviceClass);
    }
}
