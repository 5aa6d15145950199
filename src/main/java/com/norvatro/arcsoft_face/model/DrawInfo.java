/*
 * Holds one face rectangle for FaceRectView to draw, in whatever coordinate space the caller fills
 * it with.
 */
package com.norvatro.arcsoft_face.model;

import android.graphics.Rect;

/**
 * 一个要画在预览上的人脸框
 */
public class DrawInfo {
    private final Rect rect;

    /**
     * The Rect is kept by reference, not copied, so later changes to it show up here.
     */
    public DrawInfo(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }
}
