package com.norvatro.smartcampus.network.download;

import com.norvatro.smartcampus.network.ApiService;
import com.norvatro.smartcampus.network.ServiceGenerator;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * Downloads a file from baseUrl + urlPath into dirPath/fileName off the main thread; the observer
 * gets progress while it is written and the file on the main thread.
 */
public class DownloadSubscribe {

    public static void downloadFile(String urlPath, String baseUrl, final String dirPath, final String fileName,
                                    final FileDownloadObserver<File> observer) {
        ServiceGenerator.createService(ApiService.class, baseUrl)
                .downloadFile(urlPath)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        return observer.saveFile(body, dirPath, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
