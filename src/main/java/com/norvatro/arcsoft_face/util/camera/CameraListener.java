/*
 * Receives CameraHelper's events: the camera opened with its id and clockwise display angle, each
 * preview frame, the camera closed, and any exception raised while opening it.
 */
package com.norvatro.arcsoft_face.util.camera;

import android.hardware.Camera;

/**
 * CameraHelper的相机回调
 */
public interface CameraListener {
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    /**
     * 每一帧NV21预览数据
     */
    void onPreview(byte[] nv21, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onCameraConfigurationChanged(int cameraID, int displayOrientation);
}
