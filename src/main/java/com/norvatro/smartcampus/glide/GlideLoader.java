/*
 * Adapts Glide to the image picker's ImageLoader interface: both display methods load a non-empty
 * path into the given ImageView with one lazily built, shared set of request options.
 */
package com.norvatro.smartcampus.glide;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvatro.imagepicker.loader.ImageLoader;
import com.norvatro.smartcampus.R;

//定义一个类来实现ImageLoader
public class GlideLoader implements ImageLoader {

    /**
     * Builds the options on the first call and returns the same instance afterwards; disk caching
     * is set to ALL, with one drawable shown while loading and another on failure.
     */
    private static RequestOptions getRequestOptions() {
        if (defaultOptions == null) {
            defaultOptions = new RequestOptions()
                    .placeholder(R.drawable.img_index_normal_place_holder)
                    .error(R.drawable.img_index_error_place_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);
        }
        return defaultOptions;
    }

    @Override
    public void clearMemoryCache() {

    }

    private static RequestOptions defaultOptions;
    @Override
    public void displayImage(Activity activity, String path, ImageView imgPhoto, int width, int height) {
        // A null or empty path skips the load entirely, so the view keeps whatever it showed
        // before.
        if (path != null && !path.isEmpty()) {
            Glide.with(activity).load(path).apply(getRequestOptions()).into(imgPhoto);
        }
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imgPhoto, int width, int height) {
        if (path != null && !path.isEmpty()) {
            Glide.with(activity).load(path).apply(getRequestOptions()).into(imgPhoto);
        }
    }
}
