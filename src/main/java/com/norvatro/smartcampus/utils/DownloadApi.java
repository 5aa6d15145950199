/*
 * Retrofit endpoint that streams a fixed APK path, leaving the response body unbuffered for the
 * caller to read.
 */
package com.norvatro.smartcampus.utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;

public interface DownloadApi {
    @GET("/smart-campus-tool/apk/IntelliCampusT_v1.5.5_official.apk")
    @Streaming
    Call<ResponseBody> retrofitDownload();
}
