/*
 * A ProgressDialog with a fixed downloading message; callers push progress through updateProgress.
 */
package com.norvatro.smartcampus.view.dialog;

import android.content.Context;

/**
 * 安装包下载进度对话框（DownloadApkAsync 推进进度）。
 */
public class DownloadDialog extends ProgressDialog {
    public DownloadDialog(Context context) {
        super(context, "正在下载...");
    }
}
