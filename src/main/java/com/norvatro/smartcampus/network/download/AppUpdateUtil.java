/*
 * Downloads an app update package while showing a progress dialog, then installs it. updateApp
 * splits the download address into a base URL and a relative path and passes them to
 * DownloadSubscribe.downloadFile. The observer's callbacks post messages to a Handler, which
 * updates or dismisses the dialog, calls AppUtil.installApk and notifies the optional listener.
 * All of this runs on the thread that created the instance.
 */
package com.norvatro.smartcampus.network.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.bean.response.VersionCheckResult;
import com.norvatro.smartcampus.utils.AppUtil;
import com.norvatro.smartcampus.view.dialog.DownloadProgressDialog;

import java.io.File;
import java.util.regex.Pattern;

public class AppUpdateUtil {

    /**
     * Created in the constructor and shown by updateApp; the handler dismisses it on success or
     * failure.
     */
    private DownloadProgressDialog dialog;
    private Activity activity;
    private OnProgressListener listener;

    public AppUpdateUtil(Activity activity) {
        this.activity = activity;
        dialog = new DownloadProgressDialog(activity);
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so that thread must
     * have one; creating the object on the UI thread lets handleMessage touch the dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message codes: 0 carries the downloaded File, 999 a Throwable, and 1000 an Integer
            // percentage.
            switch (msg.what) {
                case 0:
                    File file = (File) msg.obj;
                    dialog.dismiss();
                    AppUtil.installApk(activity, file);
                    if (listener != null) {
                        listener.onFinish(file);
                    }
                    break;
                case 999:
                    Throwable throwable = (Throwable) msg.obj;
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onFail(throwable.getMessage());
                    }
                    break;
                case 1000:
                    int totalProgress = (int) msg.obj;
                    // Percentages above 100 are clamped to 100.
                    if (totalProgress > 100) {
                        dialog.updateProgress(100);
                    } else {
                        dialog.updateProgress(totalProgress);
                    }
                    break;
            }
        }
    };

    /**
     * Keeps only digits and dots, so "12.5MB" becomes "12.5".
     */
    public static String getNumeric(String str) {
        String getNumb = Pattern.compile("[^0-9.]").matcher(str).replaceAll("").trim();
        return getNumb;
    }

    int lookIndex(String sb, char ch, int count) {
        int tmp = 0;
        byte[] bytes = sb.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            if (ch == bytes[i]) {
                tmp++;
                if (tmp == count) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        // Only the first listener is kept; later calls are ignored while one is set.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public void updateApp(final VersionCheckResult versionCheckResult) {

        dialog.show();
        dialog.setDialogTitle("下载更新中...");
        dialog.setDialogAppMessage(versionCheckResult);

        String addressDownload = versionCheckResult.getDownloadAddress();
        String baseUrl = addressDownload.substring(0, lookIndex(addressDownload, '/', 3));
        String urlStr = addressDownload.substring(lookIndex(addressDownload, '/', 3) + 1);
        String fileName = addressDownload.substring(addressDownload.lastIndexOf("/") + 1);

        // The file is saved in the external storage root under the app name followed by the
        // downloaded file name.
        DownloadSubscribe.downloadFile(urlStr, baseUrl,
                Environment.getExternalStorageDirectory().getPath() + File.separator,
                IntelliApplication.getInstance().getResources().getString(R.string.app_name) + fileName,
                new FileDownloadObserver<File>() {

                    @Override
                    public void onDownLoadSuccess(File file) {
                        // Each callback is wrapped in a message so that the handler's thread does
                        // the dialog and install work.
                        Message message = new Message();
                        message.what = 0;
                        message.obj = file;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onDownLoadFail(Throwable throwable) {
                        Message message = new Message();
                        message.what = 999;
                        message.obj = throwable;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onProgress(long currentLength, long totalLength) {
                        // The percentage comes from megabytes received over the numeric part of
                        // the declared size. Example: 6,553,600 bytes is 6.25 MB, and against
                        // "12.5MB" that gives 50.
                        int totalProgress = (int) (currentLength / 1024.0 / 1024.0 /
                                Float.valueOf(getNumeric(versionCheckResult.getSoftwareSize()))
                                        .floatValue() * 100.0);
                        Message message = new Message();
                        message.what = 1000;
                        message.obj = totalProgress;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * Callbacks for the end of an update: the installed File on success, or the failure message.
     */
    public interface OnProgressListener {
        void onFinish(File file);

        void onFail(String error);
    }
}
