// Stand-in for MVPArms (not served by the registry): the app's hook around every request of the
// repository manager's OkHttp client (called by RequestInterceptor).
package com.jess.arms.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    @NonNull
    Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request);

    /**
     * bodyString is the JSON body read ahead of the caller, or null when the body is not JSON.
     */
    @NonNull
    Response onHttpResultResponse(@Nullable String bodyString, @NonNull Interceptor.Chain chain, @NonNull Response response);
}
