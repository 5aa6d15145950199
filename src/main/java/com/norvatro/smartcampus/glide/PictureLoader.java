/*
 * Loads images from a URL string, or a drawable resource, into views with Glide in several styles:
 * centre-cropped, circular, and rounded with a 10 or 20 pixel radius. Each public method takes a
 * RequestOptions from a private getter that caches it in a static field and hands it to a Glide
 * request. The getters that take a placeholder id also store that id so they can tell when to
 * rebuild. pointCacheDirLoad also writes the loaded bitmap into the app's external cache directory
 * and reports the target path through a single static listener, while getBitmap hands the decoded
 * Bitmap to a callback.
 */
package com.norvatro.smartcampus.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers that load images with Glide. Each style builds its RequestOptions once on first
 * use and shares it with later calls that pass the same placeholder id.
 */
public class PictureLoader {
    private static RequestOptions circleOptions;
    private static RequestOptions simpleOptions;
    private static RequestOptions commonRoundCornerOptions;
    private static RequestOptions roundCornerOptionsDegree20;
    private static RequestOptions simpleCircleOptions;
    /**
     * Placeholder id the cached simpleOptions were built with; each call compares against it to
     * decide whether to rebuild.
     */
    private static int simpleOptionsPlaceholder;
    /**
     * Same role as simpleOptionsPlaceholder, for circleOptions.
     */
    private static int circleOptionsPlaceholder;
    /**
     * Only one listener is kept for the whole process; pointCacheDirLoad reads it each time a load
     * completes.
     */
    private static OnStorageFinishCallback onStorageFinishCallback;

    /**
     * Unlike getRequestOptions(int), this variant never rebuilds: it uses the normal placeholder
     * for both loading and error and is created once.
     */
    private static RequestOptions getRequestOptions() {
        if (defaultOptions == null) {
            defaultOptions = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.img_index_normal_place_holder)
                    .error(R.drawable.img_index_normal_place_holder)
                    .priority(Priority.NORMAL);
        }
        return defaultOptions;
    }

    private static RequestOptions defaultOptions;

    /**
     * Uses the options from getRequestOptions(int), which are built on the first call and
     * reused until the placeholder id changes.
     */
    public static void simpleLoad(Context context, String url, int errorDisPlayId, ImageView iv) {

        Glide.with(context)
                .load(url).apply(getRequestOptions(errorDisPlayId))
                .into(iv);
    }

    public static void simpleLoad(Context context, String url, ImageView iv) {

        Glide.with(context)
                .load(url).apply(getRequestOptions())
                .into(iv);
    }

    private static RequestOptions getRequestOptions(int errorDisPlayId) {
        // The cache holds one id at a time, so alternating callers rebuild on every call: ids A,
        // B, A produce three new RequestOptions objects, while A, A, A produce one.
        if (simpleOptions == null || simpleOptionsPlaceholder != errorDisPlayId) {
            simpleOptionsPlaceholder = errorDisPlayId;
            simpleOptions = new RequestOptions().centerCrop()
                    .placeholder(errorDisPlayId)
                    .error(R.drawable.img_index_normal_place_holder)
                    .priority(Priority.NORMAL);
        }
        return simpleOptions;
    }

    public static void circleLoad(Context context, String url, int errorDisPlayId, ImageView iv) {

        Glide.with(context)
                .load(url).apply(getCircleOptions(errorDisPlayId))
                .into(iv);
    }

    public static void circleLoad(Context context, String url, ImageView iv) {

        Glide.with(context)
                .load(url).apply(getCircleOptions())
                .into(iv);
    }

    /**
     * Built on the first call and shared until the placeholder id changes; circular crop, with
     * the avatar image shown when loading fails.
     */
    private static RequestOptions getCircleOptions(int errorDisPlayId) {
        if (circleOptions == null || circleOptionsPlaceholder != errorDisPlayId) {
            circleOptionsPlaceholder = errorDisPlayId;
            circleOptions = new RequestOptions().centerCrop()
                    .transform(new CircleCrop())
                    .placeholder(errorDisPlayId)
                    .error(R.drawable.img_avatar_place_holder)
                    .priority(Priority.NORMAL);
        }
        return circleOptions;
    }

    /**
     * Fixed variant that shows the avatar image both while loading and on failure; built once and
     * never rebuilt.
     */
    private static RequestOptions getCircleOptions() {
        if (simpleCircleOptions == null) {
            simpleCircleOptions = new RequestOptions().centerCrop()
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.img_avatar_place_holder)
                    .error(R.drawable.img_avatar_place_holder)
                    .priority(Priority.NORMAL);
        }
        return simpleCircleOptions;
    }

    public static void roundCornerDegree20Load(Context context, String url, ImageView iv) {

        Glide.with(context)
                .load(url).apply(getRoundCornerOptionsDegree20())
                .into(iv);
    }

    private static RequestOptions getRoundCornerOptionsDegree20() {
        if (roundCornerOptionsDegree20 == null) {
            roundCornerOptionsDegree20 = new RequestOptions()
                    .transform(new RoundedCorners(20))
                    .placeholder(R.drawable.img_index_normal_place_holder)
                    .error(R.drawable.img_index_normal_place_holder)
                    .priority(Priority.NORMAL);
        }
        return roundCornerOptionsDegree20;
    }

    public static void commonRoundCornerLoad(Context context, String url, ImageView iv) {

        Glide.with(context)
                .load(url).apply(getCommonRoundCornerOptions())
                .into(iv);
    }

    /**
     * Loads a drawable resource id instead of a URL, through the same rounded-corner options as
     * the URL overload.
     */
    public static void commonRoundCornerLoad(Context context, int errDisPlay, ImageView iv) {

        Glide.with(context)
                .load(errDisPlay).apply(getCommonRoundCornerOptions())
                .into(iv);
    }

    private static RequestOptions getCommonRoundCornerOptions() {
        if (commonRoundCornerOptions == null) {
            commonRoundCornerOptions = new RequestOptions()
                    .transform(new RoundedCorners(10))
                    .placeholder(R.drawable.img_index_normal_place_holder)
                    .error(R.drawable.img_index_normal_place_holder)
                    .priority(Priority.NORMAL);
        }
        return commonRoundCornerOptions;
    }

    /**
     * Loads into a custom target instead of the view, so the ImageView is filled by hand when the
     * image arrives and the request is not sized from the view; the same delivery then triggers
     * the cache write below.
     */
    public static void pointCacheDirLoad(Context context, String url, int errorDisPlayId, ImageView imageView) {


        Glide.with(context)
                .load(url).apply(getRequestOptions(errorDisPlayId))
                .into(new SimpleTarget<Drawable>() {//new一个SimpleTarget，泛型就是加载下来的图片的类型
                    //重写onResourceReady()方法，返回的resource,是请求到的类型
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);


                        //缓存图片

                        //获取图片文件名字
                        final String fileName = url.substring(url.lastIndexOf("/") + 1);
                        FileOutputStream fos = null;
                        //缓存目录以及要写入的文件对象
                        final File destDir = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath());
                        final File avatarFile = new File(destDir, fileName);
                        // The listener gets the target path before the existence and type checks,
                        // so it is told even when this call writes nothing.
                        if (onStorageFinishCallback != null) {
                            onStorageFinishCallback.onFinish(avatarFile.getAbsolutePath());
                        }
                        //遍历目录下当前下载的图片
                        File[] files = FileUtil.getExternalCacheAppDir(context).listFiles();
                        for (final File file : files) {
                            //如果当前下载的图片已经缓存过了
                            if (fileName.equals(file.getName())) {
                                //直接返回（这样就不用重复缓存同一张图片）
                                return;
                            }
                        }

                        // Only a BitmapDrawable carries a Bitmap to write; other drawable types,
                        // such as animated GIFs, are shown but not cached.
                        if (!(resource instanceof BitmapDrawable)) {
                            return;
                        }
                        try {
                            LogUtil.i("缓存图片File: " + fileName);
                            //写入缓存目录
                            fos = new FileOutputStream(avatarFile);
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();

                            // Always encodes as JPEG at quality 100, whatever extension the file
                            // name carries.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // Closing in finally releases the stream whether or not compressing
                            // threw.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                });
    }

    public interface OnBitmapReady {
        void onReady(Bitmap data);
    }

    /**
     * asBitmap makes the target receive a decoded Bitmap rather than a Drawable; the options are
     * the same placeholder-keyed ones used by simpleLoad with an id, so this call can rebuild or
     * reuse them.
     */
    public static void getBitmap(Context context, String url, int errorDrawable, final OnBitmapReady onBitmapReady) {

        Glide.with(context).asBitmap()
                .load(url).apply(getRequestOptions(errorDrawable))
                .into(new SimpleTarget<Bitmap>() {//new一个SimpleTarget，泛型就是加载下来的图片的类型
                    //重写onResourceReady()方法，返回的resource,是请求到的类型
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        Bitmap bitmap = resource;
                        // The callback runs only on success; a failed load never calls it.
                        onBitmapReady.onReady(bitmap);
                    }
                });
    }

    public interface OnStorageFinishCallback {
        void onFinish(String path);
    }

    public static void setOnStorageFinishCallback(OnStorageFinishCallback onStorageFinishCallback) {
        // Setting a new listener replaces the previous one; passing null stops notifications.
        PictureLoader.onStorageFinishCallback = onStorageFinishCallback;
    }

}
