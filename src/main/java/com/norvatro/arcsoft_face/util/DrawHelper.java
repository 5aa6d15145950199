/*
 * Maps face rectangles from camera preview-frame coordinates into the coordinate space of a
 * FaceRectView and hands them to it. The frame size, view size, camera id and mirror flag are
 * fixed at construction, while the display orientation can be changed later through its setter.
 * draw converts each rectangle through adjustRect and then replaces whatever the view was showing.
 * adjustRect mirrors the rectangle for a front camera, then rotates it by the display orientation,
 * then scales it to the view, and then mirrors it again if isMirror is set.
 */
package com.norvatro.arcsoft_face.util;

import android.graphics.Rect;
import android.hardware.Camera;

import com.norvatro.arcsoft_face.model.DrawInfo;
import com.norvatro.arcsoft_face.widget.FaceRectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 把相机画面坐标里的人脸框换算到预览控件上并画出
 */
public class DrawHelper {
    /**
     * previewWidth and previewHeight are the camera frame size before rotation; canvasWidth and
     * canvasHeight are the view size in pixels.
     */
    private final int previewWidth, previewHeight, canvasWidth, canvasHeight, cameraId;
    private final boolean isMirror;
    /**
     * Expected to be 0, 90, 180 or 270; any other value leaves the rectangle unrotated in
     * adjustRect.
     */
    private int cameraDisplayOrientation;

    public DrawHelper(int previewWidth, int previewHeight, int canvasWidth, int canvasHeight,
                      int cameraDisplayOrientation, int cameraId, boolean isMirror) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.cameraDisplayOrientation = cameraDisplayOrientation;
        this.cameraId = cameraId;
        this.isMirror = isMirror;
    }

    public void setCameraDisplayOrientation(int cameraDisplayOrientation) {
        this.cameraDisplayOrientation = cameraDisplayOrientation;
    }

    /**
     * Builds new DrawInfo objects, so the rectangles in drawInfoList are not changed.
     */
    public void draw(FaceRectView faceRectView, List<DrawInfo> drawInfoList) {
        List<DrawInfo> viewInfoList = new ArrayList<>();
        for (DrawInfo drawInfo : drawInfoList) {
            viewInfoList.add(new DrawInfo(adjustRect(drawInfo.getRect())));
        }
        // Clearing first means only this call's faces remain; an empty list removes every box.
        faceRectView.clearFaceInfo();
        faceRectView.addFaceInfo(viewInfoList);
    }

    /**
     * 前置相机的画面先左右镜像再按显示角度顺时针旋转，最后缩放到控件尺寸
     */
    private Rect adjustRect(Rect rect) {
        Rect r = new Rect(rect);
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Flips the box across the frame's vertical centre line; with width 640, left 100 and
            // right 200 become 440 and 540. Both lines read from the untouched input rect, so the
            // order of the two assignments does not matter.
            r.left = previewWidth - rect.right;
            r.right = previewWidth - rect.left;
        }
        // For 90 and 270 the rotated frame is previewHeight wide and previewWidth tall, so the two
        // dimensions are swapped when computing the scale factors.
        boolean swap = cameraDisplayOrientation % 180 != 0;
        // Example: a 640x480 frame at 90 degrees on a 480x640 view gives hRatio 480/480 = 1 and
        // vRatio 640/640 = 1.
        float hRatio = 1f * canvasWidth / (swap ? previewHeight : previewWidth);
        float vRatio = 1f * canvasHeight / (swap ? previewWidth : previewHeight);
        Rect result;
        switch (cameraDisplayOrientation) {
            case 90:
                // Rotates 90 degrees clockwise: x becomes frameHeight minus the old y. With a
                // 640x480 frame, (100,50,200,150) becomes (330,100,430,200).
                result = new Rect(previewHeight - r.bottom, r.left, previewHeight - r.top, r.right);
                break;
            case 180:
                result = new Rect(previewWidth - r.right, previewHeight - r.bottom, previewWidth - r.left, previewHeight - r.top);
                break;
            case 270:
                // Rotates 270 degrees clockwise: y becomes frameWidth minus the old x.
                result = new Rect(r.top, previewWidth - r.right, r.bottom, previewWidth - r.left);
                break;
            default:
                result = r;
                break;
        }
        // Scaling is done after rotation so that the ratios match the rotated axes; the int casts
        // drop the fractional part.
        result.set((int) (result.left * hRatio), (int) (result.top * vRatio), (int) (result.right * hRatio), (int) (result.bottom * vRatio));
        if (isMirror) {
            // This mirror uses canvas coordinates because the rectangle has already been scaled.
            result.set(canvasWidth - result.right, result.top, canvasWidth - result.left, result.bottom);
        }
        return result;
    }
}
