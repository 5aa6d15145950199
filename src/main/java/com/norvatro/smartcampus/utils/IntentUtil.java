/*
 * Builds view intents that let another app open a local file by MIME type; each public method only
 * chooses the type.
 */
package com.norvatro.smartcampus.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 用其他应用打开本地文件的Intent
 */
public class IntentUtil {

    public static Intent getWordFileIntent(Context context, String path) {
        return getFileIntent(context, path, "application/msword");
    }

    public static Intent getPPTFileIntent(Context context, String path) {
        return getFileIntent(context, path, "application/vnd.ms-powerpoint");
    }

    public static Intent getExcelFileIntent(Context context, String path) {
        return getFileIntent(context, path, "application/vnd.ms-excel");
    }

    public static Intent getPdfFileIntent(Context context, String path) {
        return getFileIntent(context, path, "application/pdf");
    }

    public static Intent getTextFileIntent(Context context, String path) {
        return getFileIntent(context, path, "text/plain");
    }

    private static Intent getFileIntent(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK allows the intent to start from a non-activity context, and the read grant lets
        // the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The path becomes a content URI under the packageName.fileprovider authority; a file
        // outside the provider's configured paths makes getUriForFile throw.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)), type);
        return intent;
    }
}
