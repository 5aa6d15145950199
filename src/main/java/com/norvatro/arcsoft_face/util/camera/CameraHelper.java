/*
 * Opens an android.hardware.Camera preview on a TextureView and forwards each NV21 frame and each
 * lifecycle event to a CameraListener. It is built through Builder. init waits for the
 * TextureView's surface, or uses it at once if the surface already exists, and then start opens
 * and configures the camera. stop runs when the surface is destroyed or release is called. The
 * camera field is the shared state: start does nothing while it is set, and stop and the error
 * path clear it, so open and close happen once per cycle.
 */
package com.norvatro.arcsoft_face.util.camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.TextureView;

import java.util.List;

/**
 * 在TextureView上打开相机预览，把每一帧NV21数据交给CameraListener
 */
public class CameraHelper implements Camera.PreviewCallback {
    /**
     * Used only to choose a preview size whose aspect ratio is close to the screen's.
     */
    private final DisplayMetrics metrics;
    /**
     * A rotation index that is multiplied by 90 in getDisplayOrientation, so 0 to 3 map to 0 to
     * 270 degrees.
     */
    private final int rotation;
    /**
     * If this id is not below Camera.getNumberOfCameras(), start falls back to camera 0.
     */
    private final int specificCameraId;
    private final boolean isMirror;
    private final TextureView previewView;
    private final CameraListener cameraListener;
    /**
     * Non-null only while the camera is open; start and stop use it as their guard.
     */
    private Camera camera;
    /**
     * The id that was actually opened, which may differ from specificCameraId.
     */
    private int cameraId;

    private CameraHelper(Builder builder) {
        metrics = builder.metrics;
        rotation = builder.rotation;
        specificCameraId = builder.specificCameraId;
        isMirror = builder.isMirror;
        previewView = builder.previewView;
        cameraListener = builder.cameraListener;
    }

    /**
     * 预览画面就绪后打开相机
     */
    public void init() {
        // A negative X scale flips the preview on screen only; the NV21 frames sent to the
        // listener are not flipped.
        if (isMirror) {
            previewView.setScaleX(-1);
        }
        previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Opens the camera once the TextureView's surface exists, because the preview
                // texture is attached in start.
                start();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Closes the camera when the surface goes away so it is not left open on a dead
                // texture.
                stop();
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // The available callback is not sent again for a surface that already exists, so start is
        // called directly here; the guard in start prevents a second open.
        if (previewView.isAvailable()) {
            start();
        }
    }

    public void release() {
        // The listener is removed first so that no later surface callback can reopen the camera
        // after release.
        previewView.setSurfaceTextureListener(null);
        stop();
    }

    private void start() {
        // start can be reached from both init and the surface callback, so it returns if a camera
        // is already open.
        if (camera != null) {
            return;
        }
        // 没有指定的相机时用第一个
        cameraId = specificCameraId < Camera.getNumberOfCameras() ? specificCameraId : 0;
        // Any failure while opening or configuring the camera is sent to onCameraError instead of
        // being thrown.
        try {
            camera = Camera.open(cameraId);
            // getDisplayOrientation reads cameraId, so it has to run after cameraId is assigned
            // above.
            int displayOrientation = getDisplayOrientation();
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            // When this returns null, the preview size is left at the camera's default.
            Camera.Size previewSize = getBestPreviewSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            // The parameters are applied before the texture is attached and the preview starts, so
            // that the first frames already use NV21 and the chosen size.
            camera.setParameters(parameters);
            camera.setPreviewTexture(previewView.getSurfaceTexture());
            // Each preview frame arrives in onPreviewFrame, which passes it on to the listener.
            camera.setPreviewCallback(this);
            camera.startPreview();
            // The listener receives the same clockwise angle that was given to
            // setDisplayOrientation, for example to build a DrawHelper.
            cameraListener.onCameraOpened(camera, cameraId, displayOrientation, isMirror);
        } catch (Exception e) {
            // Releasing a camera that was only partly set up and clearing the field lets a later
            // start try again, since start returns early while camera is set.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            cameraListener.onCameraError(e);
        }
    }

    private void stop() {
        if (camera == null) {
            return;
        }
        // The frame callback is cleared before stopPreview and release so that no frame reaches
        // the listener after the camera is released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        // Sent only when a camera was actually open, because of the early return above.
        cameraListener.onCameraClosed();
    }

    /**
     * 相机画面顺时针转到屏幕方向所需的角度
     */
    private int getDisplayOrientation() {
        // Example: rotation 1 gives 90 degrees.
        int degrees = rotation * 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For a front camera with sensor orientation 270 and rotation 0, this gives (360 -
            // 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For a back camera with sensor orientation 90 and rotation 1, this gives (90 - 90 + 360)
        // % 360 = 0; adding 360 keeps the result from going negative.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 宽高比最接近屏幕的预览尺寸，比例相同时取大的
     */
    private Camera.Size getBestPreviewSize(List<Camera.Size> sizes) {
        // Returns null on missing sizes or zero screen metrics, which also avoids dividing by zero
        // on the next line.
        if (sizes == null || metrics.widthPixels == 0 || metrics.heightPixels == 0) {
            return null;
        }
        // The long side is divided by the short side so the ratio is the same in portrait and
        // landscape; 1080x1920 gives about 1.778.
        float screenRatio = 1f * Math.max(metrics.widthPixels, metrics.heightPixels) / Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Against a screen ratio of 1.778, a 1280x720 size has a difference near 0 and a
            // 640x480 size has about 0.444, so 1280x720 is preferred.
            float diff = Math.abs(1f * size.width / size.height - screenRatio);
            // bestDiff starts at Float.MAX_VALUE so the first finite difference wins the first
            // test, setting best before the tie branch reads best's area; on an equal ratio the
            // larger area wins, for example 1920x1080 over 1280x720.
            if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Hands the listener the camera's own buffer as passed into onPreviewFrame.
        cameraListener.onPreview(data, camera);
    }

    /**
     * Every setter is optional, but metrics, previewOn and cameraListener are used without null
     * checks, so they need to be set before the helper is used; unset ints default to 0 and
     * isMirror to false.
     */
    public static final class Builder {
        private DisplayMetrics metrics;
        private int rotation;
        private int specificCameraId;
        private boolean isMirror;
        private TextureView previewView;
        private CameraListener cameraListener;

        public Builder metrics(DisplayMetrics metrics) {
            this.metrics = metrics;
            return this;
        }

        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder specificCameraId(int specificCameraId) {
            this.specificCameraId = specificCameraId;
            return this;
        }

        public Builder isMirror(boolean isMirror) {
            this.isMirror = isMirror;
            return this;
        }

        public Builder previewOn(TextureView previewView) {
            this.previewView = previewView;
            return this;
        }

        public Builder cameraListener(CameraListener cameraListener) {
            this.cameraListener = cameraListener;
            return this;
        }

        /**
         * Copies the builder's values into final fields, so later builder calls do not affect a
         * helper that was already built.
         */
        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}
