/*
 * Compresses a list of image files off the main thread and reports the new file paths.
 * onPreExecute shows a loading dialog built in the constructor, doInBackground writes one
 * compressed copy per input path into the app's external cache directory under a random name, and
 * onPostExecute dismisses the dialog and passes the paths to the listener. The listener has to be
 * set before the task finishes, or the result is dropped.
 */
package com.norvatro.smartcampus.async;

import android.content.Context;
import android.os.AsyncTask;

import com.norvatro.smartcampus.utils.BitmapUtil;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.view.dialog.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 压缩图片AsyncTask类
 */

public class CompressPicAsync extends AsyncTask<List<String>, Integer, List<String>> {

    private Context context;

    private OnCompressListener onCompressListener = null;

    private LoadingDialog dialog;

    public CompressPicAsync(Context context) {
        this.context = context;
        dialog = (LoadingDialog) DialogUtil.buildLoadingDialog(context);
    }

    /**
     * 这个方法中的所有代码都会在子线程中运行，我们应该在这里去处理所有的耗时任务
     *
     * @param picPath
     * @return
     */
    @Override
    protected List<String> doInBackground(List<String>... picPath) {
        LogUtil.i("doInBackground()");
        LogUtil.i("picPath.size(): " + picPath[0].size());
        // Only the first list passed to execute is read; the output keeps the input's order and
        // size.
        List<String> stringList = picPath[0];
        List<String> compressPicPathList = new ArrayList<>();
        for (int i = 0, len = stringList.size(); i < len; i++) {
            LogUtil.i("picPath: " + stringList.get(i));
            String path = stringList.get(i);
            // The name is the UUID without dashes, then a yyyyMMddHHmmss timestamp, then the
            // lowercased text after the last dot, so /pics/IMG_1.JPG gives 32 hex characters, 14
            // digits and .jpg.
            String randomFileName = (UUID.randomUUID().toString().replace("-", "") + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())) +
                    "." + path.substring(path.lastIndexOf(".") + 1).toLowerCase();
            File compressPicFile = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), randomFileName);
            String compressPicPath = compressPicFile.getAbsolutePath();
            BitmapUtil.saveBitmap(BitmapUtil.zoomPicFile(path, 300, 300), compressPicPath, 30);
            // A fresh File is made after writing so length() reports the saved file's size; it is
            // 0 if nothing was written.
            compressPicFile = new File(compressPicPath);
            LogUtil.i("file.length(): " + compressPicFile.length());
            LogUtil.i("compressed file path: " + compressPicFile.getAbsolutePath());
            compressPicPathList.add(compressPicFile.getAbsolutePath());
        }
        return compressPicPathList;
    }

    /**
     * 当doInBackground()方法完成时，就会执行这里的内容，并且返回结果
     *
     * @param compressPicPathList
     */
    @Override
    protected void onPostExecute(List<String> compressPicPathList) {
        super.onPostExecute(compressPicPathList);
        LogUtil.i("onPostExecute()");
        // The dialog is closed before the listener runs, and also when no listener is set.
        dialog.dismiss();
        if (onCompressListener != null) {
            onCompressListener.finish(compressPicPathList);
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

    public void setOnCompressListener(OnCompressListener onCompressListener) {
        this.onCompressListener = onCompressListener;
    }

    /**
     * 图片压缩回调监听
     */
    public interface OnCompressListener {

        void finish(List<String> compressPicPathList);

    }

}
