// Stand-in for MVPArms (not served by the registry): the OkHttp interceptor that passes each request
// and response through the app's GlobalHttpHandler.
package com.jess.arms.http.log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    private final GlobalHttpHandler mHandler;

    public RequestInterceptor(GlobalHttpHandler handler) {
        this.mHandler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Unlike the MVPArms interceptor, which also prints each request and response to the log,
        // this stub logs nothing.
        Request request = mHandler.onHttpRequestBefore(chain, chain.request());
        Response response = chain.proceed(request);
        String bodyString = response.body() != null && isJson(response.body().contentType())
                ? response.peekBody(Long.MAX_VALUE).string() : null;
        return mHandler.onHttpResultResponse(bodyString, chain, response);
    }

    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype().toLowerCase().contains("json");
    }
}
