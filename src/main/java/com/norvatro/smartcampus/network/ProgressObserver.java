/*
 * An RxJava observer for network requests that ties a loading dialog, a network check, server
 * result-code handling and an optional refresh layout to one subscription. onSubscribe stores the
 * Disposable, warns when offline and posts a show message. onNext screens TopResult codes before
 * passing results to the listener. onComplete and onError post a dismiss message. A user cancel of
 * the dialog comes back through onCancelProgress and disposes the subscription.
 */
package com.norvatro.smartcampus.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.norvatro.smartcampus.activity.LaunchActivity;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.bean.response.TopResult;
import com.norvatro.smartcampus.utils.AppUtil;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

public class ProgressObserver<T> extends BaseObserver<T> implements ProgressCancelListener {
    private Context context;

    private ProgressDialogHandler dialogHandler;

    private ObserverOnNextListener onNextListener;

    private Disposable disposable;

    /**
     * When false, no loading dialog is shown, and onNext also skips the tip dialog for ordinary
     * error codes.
     */
    private boolean isShowProgressDialog = true;


    private SmartRefreshLayout smartRefreshLayout;

    public ProgressObserver(Context context, ObserverOnNextListener onNextListener) {
        this.context = context;
        this.onNextListener = onNextListener;
        // The dialog is always cancelable and reports its cancel back to this observer.
        dialogHandler = new ProgressDialogHandler(context, true, this);
    }

    public ProgressObserver(Context context, ObserverOnNextListener observerOnNextListener, boolean isShowProgressDialog) {
        this.context = context;
        this.isShowProgressDialog = isShowProgressDialog;
        this.onNextListener = observerOnNextListener;
        dialogHandler = new ProgressDialogHandler(context, true, this);
    }

    public ProgressObserver(Context context, ObserverOnNextListener observerOnNextListener, boolean isShowProgressDialog, SmartRefreshLayout smartRefreshLayout) {
        this.context = context;
        this.isShowProgressDialog = isShowProgressDialog;
        this.onNextListener = observerOnNextListener;
        this.smartRefreshLayout = smartRefreshLayout;
        dialogHandler = new ProgressDialogHandler(context, true, this);
    }


    public ProgressObserver(Context context, ObserverOnNextListener observerOnNextListener, boolean isShowProgressDialog, boolean isProgressDialog) {
        this.context = context;
        this.isShowProgressDialog = isShowProgressDialog;
        this.onNextListener = observerOnNextListener;
        dialogHandler = new ProgressDialogHandler(context, true, isProgressDialog, this);
    }

    /**
     * Posting a message instead of calling the dialog directly keeps the dialog work on the
     * handler's thread.
     */
    private void showProgressDialog() {
        if (dialogHandler != null) {
            dialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }
    private void updateProgressDialog(int progress) {
    }

    private void dismissProgressDialog() {
        if (dialogHandler != null) {
            dialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Dropping the handler makes later dismiss and show calls do nothing, so dismiss is
            // posted at most once, whether it comes from onComplete or onError.
            dialogHandler = null;
        }
    }

    /**
     * 取消订阅
     */
    @Override
    public void onCancelProgress() {
        //如果处于订阅状态，则取消订阅
        if (!disposable.isDisposed()) {
            // The dialog is only shown from onSubscribe after the disposable has been stored, so
            // it is set by the time the user can cancel.
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {LogUtil.i("onComplete()");
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("onError(): " + e.getMessage());
        ToastUtil.shortToast(context, e.getMessage());
        dismissProgressDialog();
        // Both refresh and load-more are finished with a failure flag so that either indicator
        // stops.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadMore(false);
        }
    }


    @Override
    public void onNext(T t) {
        // Only TopResult responses are checked against server codes; results of other types go
        // straight to the listener.
        if (t instanceof TopResult) {
            TopResult baseResult = (TopResult) t;
            int code = baseResult.getCode();
            // Any code other than success ends handling here, so the listener never receives a
            // failed result.
            if (code != ServerCode.CODE_SUCCESS) {


                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(false);
                    smartRefreshLayout.finishLoadMore(false);
                }

                Activity activity = IntelliApplication.getInstance().getTopActivity();
                // An expired token shows the logout dialog over the top activity, but not over
                // LaunchActivity or a finishing activity. The isShowing check stops a second copy
                // when several requests fail at once.
                if (code == ServerCode.CODE_TOKEN_EXPIRE) {

                    if(activity!=null&&!activity.isFinishing()&&!( activity instanceof LaunchActivity)){
                        Dialog dialog = IntelliApplication.getLogoutDialog(activity,baseResult.getMessage());
                        if(dialog!=null&&!dialog.isShowing()){
                            LogUtil.i("弹出登出提示框");
                            dialog.show();
                        }
                    }
                }else{
                    // For other error codes, the server message is shown as a tip only when dialog
                    // mode is on.
                    if (isShowProgressDialog) {
                    if(activity!=null&&!activity.isFinishing())
                        DialogUtil.showTipDialog(activity,baseResult.getMessage());
                    }

                }

                return;
            }
            getInterfaceName().equals("sendMsgVerifyCode");
        }

        // With no listener, the result is dropped without notice.
        if (onNextListener != null)
            onNextListener.onNext(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The base class gets the subscription before this observer stores it.
        super.onSubscribe(d);
        this.disposable = d;
        //先判断有无网络
        if(!AppUtil.isNetworkConnected(context)){
            // Being offline only triggers a warning; the request and the loading dialog still go
            // ahead.
            Toast.makeText(context,"无网络连接，请检查",Toast.LENGTH_SHORT).show();
        }


        if (isShowProgressDialog) {
            showProgressDialog();
        }
    }

    @Override
    public void onProgress(int progress) {
        // Progress reports from the base observer are routed through updateProgressDialog.
        updateProgressDialog(progress);

    }

}
