/*
 * Base observer for downloads that turns the Rx callbacks into download callbacks: onNext reports
 * success, onError reports failure, and completion is ignored. DownloadSubscribe runs saveFile
 * inside its map on an io thread, so an IOException thrown there reaches onDownLoadFail.
 */
package com.norvatro.smartcampus.network.download;

import com.norvatro.smartcampus.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.observers.DefaultObserver;

import okhttp3.ResponseBody;

/**
 * Receives a download: saveFile writes the body to disk and reports progress, then the saved
 * file reaches onDownLoadSuccess, or the error reaches onDownLoadFail.
 */
public abstract class FileDownloadObserver<T> extends DefaultObserver<T> {

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    public abstract void onProgress(long currentLength, long totalLength);

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Writes the body to dirPath/fileName on the calling thread.
     */
    public File saveFile(ResponseBody body, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The mkdirs result is not checked; if the directory still does not exist, opening the
            // output stream throws.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // contentLength is -1 when the server sends no length, and onProgress receives that value
        // unchanged.
        long totalLength = body.contentLength();
        long currentLength = 0;
        byte[] buffer = new byte[1024 * 4];
        int len;
        try (InputStream inputStream = body.byteStream(); OutputStream outputStream = new FileOutputStream(file)) {
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                currentLength += len;
                // Called once for each read of up to 4096 bytes, on saveFile's thread; a
                // 10000-byte body read in full chunks reports 4096, 8192 and then 10000.
                onProgress(currentLength, totalLength);
            }
            outputStream.flush();
        }
        LogUtil.i("saved: " + file.getAbsolutePath());
        return file;
    }
}
