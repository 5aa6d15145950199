/*
 * Draws an image given by path into an ImageView. The grid passes 0 for width and height, and the
 * preview passes the screen's size in pixels.
 */
package com.norvatro.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 选图、预览界面显示图片的方式，由应用设给 ImagePicker（glide/GlideLoader）。
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
