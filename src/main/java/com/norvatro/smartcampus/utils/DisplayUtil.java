/*
 * Converts dp to pixels and reads the screen size from the context's display metrics.
 */
package com.norvatro.smartcampus.utils;

import android.content.Context;

/**
 * dp与px换算、屏幕宽高
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds the result: 10 dp at density 2.75 is 27.5, which
        // gives 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
