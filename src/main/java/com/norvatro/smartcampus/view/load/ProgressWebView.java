/*
 * A WebView that adds a 3dp horizontal ProgressBar as a child at its top-left and drives it from
 * its own WebChromeClient. The bar hides at 100 and shows again for any lower value. Reaching 100
 * also fires the optional OnLoadComplete.
 */
package com.norvatro.smartcampus.view.load;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView；进度到 100 时隐藏进度条并通知 OnLoadComplete。
 */
public class ProgressWebView extends WebView {
    private OnLoadComplete onLoadComplete;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The four-argument LayoutParams are WebView's absolute ones, placing the bar at (0,0);
        // the height is 3dp turned into pixels by screen density.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        // Setting another WebChromeClient later replaces this one, and the bar and OnLoadComplete
        // then stop updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // onComplete fires on every report of 100, not once per page.
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                    if (onLoadComplete != null) {
                        onLoadComplete.onComplete();
                    }
                } else {
                    progressBar.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setOnLoadComplete(OnLoadComplete onLoadComplete) {
        this.onLoadComplete = onLoadComplete;
    }

    public interface OnLoadComplete {
        void onComplete();
    }
}
