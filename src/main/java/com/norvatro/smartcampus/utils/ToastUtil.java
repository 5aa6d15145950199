/*
 * Shows a toast on the main thread no matter which thread calls it. It reuses one static Toast, so
 * a new message replaces the one on screen instead of waiting behind it.
 */
package com.norvatro.smartcampus.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static Toast toast = null;
	private static Object synObj = new Object();

	public static void longToast(Context context, final String msg){
		showMessage(context,msg,Toast.LENGTH_LONG);
	}
	public static void shortToast(Context context,final String msg){
		showMessage(context,msg,Toast.LENGTH_SHORT);
	}

	public static void showMessage(final Context context, final String msg, final int len) {
		// The application context is taken on the caller's thread, so context must not be null.
		// Only the application context, never an Activity, is passed to Toast.
		final Context application = context.getApplicationContext();
		LogUtil.i("showMessage");
		new Thread(new Runnable() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						synchronized (synObj) {
							LogUtil.i("toast show");
							LogUtil.i("toast: " + toast);
							if (toast != null) {
								toast.setText(msg);
								toast.setDuration(len);
							} else {
								// The application context is held for as long as this
								// static toast exists.
								toast = Toast.makeText(application, msg, len);
							}
							toast.show();
						}
					}
				});
			}
		}).start();
	}
}
