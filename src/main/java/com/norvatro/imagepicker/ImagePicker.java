/*
 * Holds image-picking settings that the picker screens read: how many images may be selected and
 * which ImageLoader draws them.
 */
package com.norvatro.imagepicker;

import com.norvatro.imagepicker.loader.ImageLoader;

/**
 * 选图设置（单例）：本次最多可选张数和显示图片用的 ImageLoader。
 */
public class ImagePicker {
    /**
     * Created lazily on first use, without synchronisation, so it is meant to be called from the
     * UI thread.
     */
    private static ImagePicker instance;
    /**
     * Read by ImageGridActivity both for the limit check and for the "n/limit" button label.
     */
    private int selectLimit = 9;
    /**
     * Has to be set before any picker or preview screen opens, because they call it without a null
     * check.
     */
    private ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
