package com.norvatro.smartcampus.async;

import android.content.Context;
import android.os.AsyncTask;

import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 下载文件AsyncTask类：把下载的文件以给定的名字存入应用的外部缓存目录
 */

public class DownloadFileAsync extends AsyncTask<String, Integer, String> {

    private ResponseBody body;

    private Context context;

    private DownloadCompleteCallback downloadCompleteCallback;

    public DownloadFileAsync(Context context, ResponseBody body) {
        this(context, body, null);
    }

    public DownloadFileAsync(Context context, ResponseBody body, DownloadCompleteCallback downloadCompleteCallback) {
        this.context = context;
        this.body = body;
        this.downloadCompleteCallback = downloadCompleteCallback;
    }

    /**
     * 在子线程中把文件写入磁盘，返回文件路径，失败时返回null
     *
     * @param params 文件名
     * @return
     */
    @Override
    protected String doInBackground(String... params) {
        LogUtil.i("doInBackground()");
        LogUtil.i("params[0]: " + params[0]);
        if (body == null) {
            return null;
        }
        File saveFile = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), params[0]);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] data = new byte[1024 * 4];
            int len;
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(saveFile);
            while ((len = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, len);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            saveFile.delete();
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LogUtil.i("saveFile: " + saveFile.getAbsolutePath());
        return saveFile.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String filePath) {
        super.onPostExecute(filePath);
        LogUtil.i("onPostExecute()");
        if (downloadCompleteCallback != null) {
            downloadCompleteCallback.callback(filePath);
        }
    }

    /**
     * 下载完成回调
     */
    public interface DownloadCompleteCallback {

        void callback(String filePath);
    }

}
