/*
 * Turns a throwable caught during a network request into a short Chinese hint and shows it in a
 * snackbar, after logging the full throwable under the Catch-Error tag. Host lookup failures,
 * socket timeouts, HTTP error statuses and JSON or parse failures get their own text; anything
 * else shows the unknown-error text.
 */
package com.norvatro.smartcampus.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.jess.arms.utils.ArmsUtils;

import timber.log.Timber;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 把请求中捕获的异常转换成提示文字并显示
 */

public class ResponseErrorListenerImpl implements ResponseErrorListener {

    /**
     * Four statuses get fixed text; any other, for example 401, falls back to the response's own
     * status message taken from the exception.
     */
    private String convertStatusCode(HttpException httpException) {
        String msg = "";
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }

    //处理http请求错误
    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t);

        // Fallback for throwables that match no branch below.
        String hint = "未知错误";
        if (t instanceof UnknownHostException) {
            hint = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            hint = "请求网络超时";
        } else if (t instanceof HttpException) {
            hint = convertStatusCode((HttpException)t);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            hint = "数据解析错误";
        }
        ArmsUtils.snackbarText(hint);
    }
}
