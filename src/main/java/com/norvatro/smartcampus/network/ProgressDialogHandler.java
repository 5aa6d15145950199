/*
 * Shows, updates and dismisses one loading dialog in response to Handler messages, so the dialog
 * work runs on the looper of the thread that created the handler. The dialog is built lazily on
 * the first show message and cleared on dismiss, so a later show builds a new one. When
 * cancelable, a user cancel is passed back through ProgressCancelListener so the owner can stop
 * its work.
 */
package com.norvatro.smartcampus.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.view.dialog.ProgressDialog;

public class ProgressDialogHandler extends Handler {
    /**
     * Values for msg.what read by handleMessage; any other value is ignored.
     */
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    public static final int UPDATE_PROGRESS_DIALOG = 3;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 对话框
     */
    private Dialog dialog;


    /**
     * 是否可撤销
     */
    private boolean isCancelable;

    private boolean isProgressDialog = false;


    /**
     * 回调，用于在对话框被取消时取消订阅
     */
    private ProgressCancelListener progressCancelListener;

    public ProgressDialogHandler(Context context, boolean isCancelable, ProgressCancelListener progressCancelListener) {
        this.context = context;
        this.isCancelable = isCancelable;
        this.progressCancelListener = progressCancelListener;
    }

    public ProgressDialogHandler(Context context, boolean isCancelable, boolean isProgressDialog, ProgressCancelListener progressCancelListener) {
        this.context = context;
        this.isCancelable = isCancelable;
        this.isProgressDialog = isProgressDialog;
        this.progressCancelListener = progressCancelListener;
    }

    private void showProgressDialog() {
        // Show messages that arrive while a dialog already exists do nothing, so at most one
        // dialog is held at a time.
        if (dialog == null) {


            dialog = DialogUtil.buildLoadingDialog(context);

            dialog.setCancelable(isCancelable);

            // The cancel callback is registered only for cancelable dialogs, since only they can
            // be cancelled by the user.
            if (isCancelable) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        progressCancelListener.onCancelProgress();
                    }
                });
            }
            // The dialog is shown only when it reports an owner activity that is not finishing;
            // otherwise it is still kept in the field without being shown.
            final Activity activity = dialog.getOwnerActivity();
            if(null!=activity&&!activity.isFinishing())
                dialog.show();
        }
    }

    private void updateProgress(int progress){
        if(dialog!=null){
            ((ProgressDialog)dialog).updateProgress(progress);
        }
    }
    private void dismissProgressDialog() {
        // Dismissal also needs an owner activity; clearing the field lets the next show message
        // build a fresh dialog.
        if (dialog != null && dialog.getOwnerActivity() != null ) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG: // 判断handler类型，来控制progressDialog的显示和消失
                showProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            case UPDATE_PROGRESS_DIALOG:
                // For this message, msg.obj must hold an Integer progress value.
                updateProgress((Integer) msg.obj);
                break;
            default:
                break;
        }
    }

}
