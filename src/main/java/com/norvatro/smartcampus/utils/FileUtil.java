/*
 * Resolves app cache and external-storage directories and creates named subdirectories under them
 * on demand through createFile. It also recursively deletes a file tree and copies one file to
 * another path. The Context-based getters throw NullPointerException on a null context. The
 * external cache getter falls back to the internal cache when no external cache is available.
 */
package com.norvatro.smartcampus.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    private static final String CACHE_AVATAR_DIR = "avatar";
    private static final String    AVATAR_IMG = "avatar.jpg";
    private static final String CACHE_CAMERA_DIR = "camera";
    //sdcard
    private static final String EXTERNAL_CACHE_APP_DIR = "intelliCampus";
    private static final String EXTERNAL_APP_FILE_DIR = "/intelliCampus/file";

    /**
     * Deletes children depth-first and stops at the first failure, leaving the rest in place. A
     * null argument counts as success, and a plain file is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && !dir.isDirectory()) {
            return dir.delete();
        } else {
            return true;
        }
    }

    /**
     * Returns the child path whether or not mkdirs succeeds, so callers get a path even if the
     * directory could not be made.
     */
    public static File createFile(File folder, String dirName) {
        File appDir = new File(folder, dirName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    /**
     * 获取 app cache 目录
     */
    public static File getCacheDir(Context context) {
        if (context == null) {
            throw new NullPointerException("Context can not be null !!");
        }
        return context.getCacheDir();
    }

    /**
     * 获取缓存的 avatar 文件目录
     */
    public static File getCacheAvatarDir(Context context) {
        return createFile(getCacheDir(context), CACHE_AVATAR_DIR);
    }
    /**
     * 获取缓存头像文件的绝对路径
     */
    public static String getAvatarCacheFilePath(Context context) {
        return new File(getCacheAvatarDir(context), AVATAR_IMG).getAbsolutePath();
    }

    /**
     * 获取 app 外部 cache 目录
     */
    public static File getExternalCacheDir(Context context) {
        if (context == null) {
            throw new NullPointerException("Context can not be null !!");
        }
        return context.getExternalCacheDir();
    }

    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 获取app cache目录(sdcard)
     */
    public static File getExternalCacheAppDir(Context context) {
        File externalCacheDir = getExternalCacheDir(context);
        // getExternalCacheDir returns null when shared storage is unavailable; the internal cache
        // keeps the returned path usable.
        if (externalCacheDir == null) {
            externalCacheDir = getCacheDir(context);
        }
        return createFile(externalCacheDir, EXTERNAL_CACHE_APP_DIR);
    }

    /**
     * 获取app文件目录(sdcard)
     */
    public static File getExternalAPPFileDir() {
        return createFile(getExternalStorageDirectory(), EXTERNAL_APP_FILE_DIR);
    }

    //=============================================================================================Camera
    /**
     * 获取 camera 拍照文件目录
     */
    public static File getCameraCacheDir(Context context) {
        return createFile(getCacheDir(context), CACHE_CAMERA_DIR);
    }

    /**
     * 获取 camera 拍照文件名字
     */
    public static String getCameraCacheFilePath(Context context) {
        // Only builds a path and does not create the file. The millisecond timestamp keeps
        // successive names distinct.
        return  getCameraCacheDir(context).getAbsolutePath()  + "/guanyu_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 读取一个文件下的内容，写入另外一个文件
     */
    public static void readFileToWriteFile(String inputFilePath, String outputFilePath) {
        LogUtil.i("readFileToWriteFile()");
        File inputFile = new File(inputFilePath);
        try {
            File outputFile = new File(outputFilePath);
            // Any existing target is removed first, so the copy always replaces it instead of
            // appending.
            if (outputFile.exists()) {
                outputFile.delete();
                outputFile = new File(outputFilePath);
            }
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }

            // The nested finally blocks close the output stream and then the input stream even if
            // a read or write throws. Errors are printed, not passed to the caller.
            FileInputStream inputStream = new FileInputStream(inputFile);
            try {
                FileOutputStream outputStream = new FileOutputStream(outputFile);
                try {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);  //write
                    }
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
            LogUtil.i("outputFile.exists(): " + new File(outputFilePath).exists());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
