/*
 * Shows or hides the soft keyboard through the system input method service of the given Activity.
 */
package com.norvatro.smartcampus.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘管理
 */
public class KeyboardUtil {

    /**
     * 打开键盘焦点到 edittext
     */
    public static void openKeyboard(Activity context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);//显示输入法
    }

    /**
     * 强制隐藏键盘
     */
    public static void closeKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's window token belongs to the whole window, so this hides the
            // keyboard whichever view currently has focus.
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
