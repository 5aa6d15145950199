/*
 * Bundles an Android Bitmap of a face with a long extraction time. The bean only holds the bitmap
 * reference and neither copies nor recycles it.
 */
package com.norvatro.smartcampus.bean.adapter;

import android.graphics.Bitmap;

public class FaceResult {
    private Bitmap faceBitmap;
    private long extractTime;

    public long getExtractTime() {
        return extractTime;
    }

    public Bitmap getFaceBitmap() {
        return faceBitmap;
    }

    public void setExtractTime(long extractTime) {
        this.extractTime = extractTime;
    }

    public void setFaceBitmap(Bitmap faceBitmap) {
        this.faceBitmap = faceBitmap;
    }
}
