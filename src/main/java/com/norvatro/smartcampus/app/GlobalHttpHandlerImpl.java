package com.norvatro.smartcampus.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * 请求发出前调用, 原样返回请求
     *
     * @param chain    {@link Interceptor.Chain}
     * @param request  {@link Request}
     * @return
     */
    @Override
    @NonNull
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        return request;
    }

    /**
     * 拿到服务器响应后调用, 原样返回响应
     *
     * @param bodyString body 的字串形式
     * @param chain {@link Interceptor.Chain}
     * @param response {@link Response}
     * @return
     */
    @NonNull
    @Override
    public Response onHttpResultResponse(@Nullable String bodyString, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        if (!TextUtils.isEmpty(bodyString)) {
            RequestInterceptor.isJson(response.body().contentType());
        }

        return response;
    }
}
