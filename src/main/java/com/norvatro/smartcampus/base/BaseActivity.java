package com.norvatro.smartcampus.base;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 所有页面的基类：运行时权限申请和周期定时器
 */
public class BaseActivity extends AppCompatActivity {

    private final SparseArray<OnPermissionGrantedListener> permissionListeners = new SparseArray<>();
    private Timer timer;

    public interface OnPermissionGrantedListener {
        void onGranted(boolean granted);
    }

    /**
     * Calls the listener with true at once when the permission is already granted; otherwise asks
     * for it and calls the listener once the user grants it. A refusal calls nothing.
     */
    public void checkPermission(String permission, int requestCode, OnPermissionGrantedListener listener) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onGranted(true);
        } else {
            permissionListeners.put(requestCode, listener);
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OnPermissionGrantedListener listener = permissionListeners.get(requestCode);
        permissionListeners.remove(requestCode);
        if (listener != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener.onGranted(true);
        }
    }

    /**
     * Sends an empty message to the handler every periodMs, the first one periodMs from now. A
     * timer already running is stopped first.
     */
    protected void startTimer(final Handler handler, int periodMs) {
        stopTimer();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, periodMs, periodMs);
    }

    protected void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
