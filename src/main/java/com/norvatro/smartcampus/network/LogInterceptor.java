/*
 * An OkHttp interceptor that logs each request's method, URL, headers and body before sending it,
 * then logs the response body once it returns. intercept wraps chain.proceed between the two print
 * steps and returns the response unchanged. Both print steps read copies of the bodies, so
 * downstream code can still read them.
 */
package com.norvatro.smartcampus.network;

import cn.jmessage.support.okhttp3.internal.Util;

import com.norvatro.smartcampus.utils.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {

    /**
     * 打印Request参数
     */
    private void printRequestMessage(Request request) throws IOException {
        LogUtil.i("printRequestMessage()");
        if (request == null) {
            return;
        }

        String requestString = null;
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // Writing the body into a separate Buffer gives a copy to log, while the request
            // object itself is sent unchanged.
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // Falls back to UTF-8 when the media type names no charset.
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            if (charset != null) {
                requestString = buffer.readString(charset);
            }
        }

        LogUtil.i("发送请求\n" +
                "method：" + request.method() +
                "\nurl：" + request.url() +
                "\n请求头：" + request.headers() +
                "\n请求参数: " + requestString);

    }

    /**
     * 打印response参数
     */
    private void printResponseMessage(Response response) {
        LogUtil.i("printResponseMessage()");

        // Null responses and any non-2xx response are returned without logging their body.
        if (response == null || !response.isSuccessful()) {
            return;
        }
        ResponseBody body = response.body();

        long contentLength = body.contentLength();
        LogUtil.logLong("contentLength: " + contentLength);
        // The limit is 1024 * 1024 = 1048576 bytes, so a body declaring that length or more is
        // skipped. An unknown length is reported as -1, which passes this check, so such a body is
        // buffered in full below.
        if (contentLength >= 1024 * 1024) {
            return;
        }
        BufferedSource source = body.source();
        try {
            // Pulls the whole body into the source's buffer; if reading fails, the trace is
            // printed and logging continues with whatever was buffered.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();

        Charset charset = null;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset();
        }
        if (charset == null) {
            // The response charset has no default, so UTF-8 is set here explicitly.
            charset = Util.UTF_8;
        }

        if (contentLength != 0) {
            // Reading from a clone leaves the buffered bytes in place for whoever consumes the
            // body next; a body declaring length 0 is not logged.
            String bodyString = buffer.clone().readString(charset);
            LogUtil.logLong("result: " + bodyString);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        printRequestMessage(request);
        Response response = chain.proceed(request);
        printResponseMessage(response);
        return response;
    }

}
