/*
 * Tracks whether the navigation bar is showing by comparing the window's visible frame with the
 * display's real size on every global layout pass. with() creates the tracker and registers it on
 * the decor view, and setListener attaches the receiver. A callback fires only when the shown or
 * hidden state changes, not on every layout pass.
 */
package com.norvatro.imagepicker.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听导航栏的出现和隐藏：比较窗口可见区域和屏幕实际大小，ORIENTATION_VERTICAL 看底部，
 * ORIENTATION_HORIZONTAL 看右侧，变化时通知监听（出现时带上导航栏的高度）。
 */
public class NavigationBarChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 2;

    private final Activity activity;
    private final int orientation;
    /**
     * While this is null, layout passes are ignored and isShowNavigationBar is not updated.
     */
    private OnSoftInputStateChangeListener listener;
    /**
     * Starts false, so the first pass that finds a gap reports the bar as shown.
     */
    private boolean isShowNavigationBar;

    private NavigationBarChangeListener(Activity activity, int orientation) {
        this.activity = activity;
        this.orientation = orientation;
    }

    public static NavigationBarChangeListener with(Activity activity, int orientation) {
        NavigationBarChangeListener changeListener = new NavigationBarChangeListener(activity, orientation);
        // Registration happens on creation; events start only after setListener supplies a
        // receiver.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(changeListener);
        return changeListener;
    }

    public void setListener(OnSoftInputStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Vertical mode checks the gap below the visible frame; horizontal mode checks the gap to
        // its right. Example: a real height of 1920 and a visible bottom of 1794 give 126 px, so
        // the bar counts as shown with height 126.
        int height = orientation == ORIENTATION_VERTICAL ? dm.heightPixels - rect.bottom : dm.widthPixels - rect.right;
        // Returns unless the shown state differs from the last one reported.
        if (listener == null || (height > 0) == isShowNavigationBar) {
            return;
        }
        isShowNavigationBar = height > 0;
        if (isShowNavigationBar) {
            listener.onNavigationBarShow(orientation, height);
        } else {
            listener.onNavigationBarHide(orientation);
        }
    }

    public interface OnSoftInputStateChangeListener {
        void onNavigationBarShow(int orientation, int height);

        void onNavigationBarHide(int orientation);
    }
}
