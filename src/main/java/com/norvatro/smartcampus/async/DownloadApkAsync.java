/*
 * Saves an already fetched OkHttp response body as an .apk file while showing a progress dialog.
 * The constructor shows a toast and builds the dialog; onPreExecute shows it, doInBackground
 * copies the body in 4 KB chunks to the external storage root under app_name/apk/params[0].apk,
 * and each chunk reports a percentage both to the dialog, through publishProgress and
 * onProgressUpdate, and to the callback's onProgress. onPostExecute dismisses the dialog and hands
 * the file to callback().
 */
package com.norvatro.smartcampus.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.norvatro.smartcampus.view.dialog.DownloadDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 下载apk安装包AsyncTask类
 */

public class DownloadApkAsync extends AsyncTask<String, Integer, File> {

    private ResponseBody body;

    private Context context;

    private DownloadCompleteCallback downloadCompleteCallback;

    private DownloadDialog dialog;

    public DownloadApkAsync(Context context, ResponseBody body, DownloadCompleteCallback downloadCompleteCallback) {
        ToastUtil.shortToast(context, "强制更新DownloadApkAsync");
        this.context = context;
        this.body = body;
        this.downloadCompleteCallback = downloadCompleteCallback;
        this.dialog = (DownloadDialog) DialogUtil.buildDownloadDialog(context);
    }

    /**
     * 这个方法中的所有代码都会在子线程中运行，我们应该在这里去处理所有的耗时任务
     * 可以调用publishProgress()方法来完成对UI的更新
     *
     * @param params
     * @return
     */
    @Override
    protected File doInBackground(String... params) {
        LogUtil.i("doInBackground()");
        LogUtil.i("params[0]: " + params[0]);
        double alreadyDownloadLength = 0;
        LogUtil.i("init alreadyDownloadLength: " + alreadyDownloadLength);
        LogUtil.i("body: " + body);
        // With no body the task returns null at once, so callback() receives null.
        if (body == null) {
            return null;
        }
        // Lengths are doubles so the ratio isn't cut to 0 by integer division: 2048 of 8192 bytes
        // gives 0.25, then 25. contentLength() is -1 when the length is unknown, which makes every
        // progress value negative.
        double totalLength = body.contentLength();
        LogUtil.i("init totalLength: " + totalLength);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File saveFile = null;
        try {
            // 1先在外部存储根目录下新建文件夹
            File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + context.getResources().getString(R.string.app_name) + File.separator + "apk");
            if (!file.exists()) {
                file.mkdirs();
            }
            // saveFile is set before the stream opens, so if opening or copying throws, the
            // exception is only printed and this same File is still returned, possibly empty or
            // partial.
            saveFile = new File(file.getAbsolutePath(), params[0] + ".apk");
            LogUtil.i("saveFile: " + saveFile.getAbsolutePath());
            byte[] data = new byte[1024 * 4];
            int len;
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(saveFile);
            while ((len = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, len);
                alreadyDownloadLength += len;
                int progress = (int) ((alreadyDownloadLength / totalLength) * 100);
                //下载进度
                publishProgress(progress);
                Log.e("Progress", "progress = " + progress);
                if(downloadCompleteCallback != null){
                    // Unlike onProgressUpdate, this call runs on the background thread, so the
                    // callback must not touch views directly.
                    downloadCompleteCallback.onProgress(progress);
                }
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whatever happened in the copy; a failure while closing is
            // printed, not thrown.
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
        return saveFile;
    }

    /**
     * 获取下载进度dialog实例
     *
     * @return
     */
    public DownloadDialog getDialog() {
        // Gives callers the same dialog that this task shows and dismisses.
        return dialog;
    }

    /**
     * 当doInBackground()方法完成时，就会执行这里的内容，并且返回结果
     *
     * @param file
     */
    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        LogUtil.i("onPostExecute()");
        dialog.dismiss();
        if (downloadCompleteCallback != null) {
            downloadCompleteCallback.callback(file);
        }
    }

    /**
     * 在这个方法中就可以进行一些UI操作了
     * 比如说在界面上显示一个进度条或提示等
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LogUtil.i("onPreExecute()");
        dialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... num) {
        super.onProgressUpdate(num);
        dialog.updateProgress(num[0]);
    }

    /**
     * 仅在尚未设置回调时生效，已有的回调不会被覆盖
     *
     * @param downloadCompleteCallback
     */
    public void setDownloadCompleteCallback(DownloadCompleteCallback downloadCompleteCallback) {
        // Passing null for the callback in the constructor is what lets this setter take effect.
        if (this.downloadCompleteCallback == null) {
            this.downloadCompleteCallback = downloadCompleteCallback;
        }
    }

    /**
     * 下载进度及下载完成回调
     */
    public interface DownloadCompleteCallback {

        void callback(File file);

        void onProgress(int progress);
    }

}
