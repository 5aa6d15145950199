/*
 * Callbacks for a download: its start with the content length, progress updates, and failure with
 * an error description.
 */
package com.norvatro.smartcampus.network.download;

public interface DownloadListener {
    void onStartDownload(long length);       //开始请求下载，为请求成功
    void onProgress(int progress);           //进度更新回调
    void onFail(String errorInfo);           //下载失败
}
