/*
 * Static helpers for the installed version code, for current connectivity, and for installing an
 * apk file through the system installer.
 */
package com.norvatro.smartcampus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.norvatro.smartcampus.common.Intents;

import java.io.File;

/**
 * 应用信息、网络状态与安装包安装
 */
public class AppUtil {

    /**
     * 当前安装版本的versionCode，取不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as not
        // connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 安装apk。8.0起先要有安装未知应用的权限，没有时打开设置页（REQUEST_GET_INSTALL_APK_PERMISSION），
     * 安装结果回到REQUEST_INSTALL_APK
     */
    public static void installApk(Activity activity, File apkFile) {
        // Nothing is installed on this path, so the caller must call installApk again once the
        // user grants the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intents.launchInstallPermissionSettingActivity(activity);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus .fileprovider; it must match the provider
        // declared in the manifest, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile),
                "application/vnd.android.package-archive");
        // Lets the installer read the content URI, which it cannot open with its own permissions.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, Intents.REQUEST_INSTALL_APK);
    }
}
