// Stand-in for BGAQRCode-Android 1.3.x (not served by the registry): there is no camera here, so the scanner view
// keeps its delegate and settings and opens, decodes and lights nothing.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    protected final ScanBoxView scanBoxView;
    protected boolean cameraStarted, spotting, flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(View.GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        stopSpot();
        flashlightOn = false;
        cameraStarted = false;
    }

    public void startSpot() {
        // Spotting stays off unless startCamera ran first, and no result ever reaches the
        // delegate. The library's spotting decodes camera frames and reports each result through
        // the delegate.
        spotting = cameraStarted;
    }

    private void stopSpot() {
        spotting = false;
        scanBoxView.setVisibility(View.GONE);
    }

    public void startSpotAndShowRect() {
        startSpot();
        scanBoxView.setVisibility(View.VISIBLE);
    }

    public void openFlashlight() {
        flashlightOn = cameraStarted;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
