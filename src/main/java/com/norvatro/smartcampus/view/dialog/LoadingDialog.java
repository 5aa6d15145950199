/*
 * A dialog with a caller-chosen theme showing the dialog_loading layout, which records its owning
 * Activity when it is given one.
 */
package com.norvatro.smartcampus.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.norvatro.smartcampus.R;

/**
 * 加载中对话框：转圈和“加载中...”。ProgressDialogHandler 只在有所属 Activity 时显示和关闭它，
 * 所以用 Activity 创建时记下它。
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        // Only an Activity context becomes the owner; any other context leaves getOwnerActivity
        // returning null.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }
}
