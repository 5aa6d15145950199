/*
 * A ProgressDialog that starts with an empty message; setDialogTitle shows a title and
 * setDialogAppMessage replaces the message with a version check result's number and size.
 */
package com.norvatro.smartcampus.view.dialog;

import android.content.Context;

import com.norvatro.smartcampus.bean.response.VersionCheckResult;

/**
 * 版本更新下载对话框：标题、新版本号与大小、下载进度。
 */
public class DownloadProgressDialog extends ProgressDialog {
    public DownloadProgressDialog(Context context) {
        super(context, "");
    }

    public void setDialogTitle(String title) {
        setTitleText(title);
    }

    public void setDialogAppMessage(VersionCheckResult versionCheckResult) {
        // Size is shown exactly as the result returns it; no unit or formatting is added here.
        messageText.setText("版本：" + versionCheckResult.getVersionNum() + "    大小：" + versionCheckResult.getSoftwareSize());
    }
}
