/*
 * Shows a video guide web page whose address comes in the launching Intent's "VideoGuideUrl"
 * extra, with a loading dialog while the page loads. onCreate calls init before initView, because
 * the URL must be read before loadUrl runs. When the page asks for full screen,
 * InsideWebChromeClient moves the player view into frameLayout, hides the WebView and forces
 * landscape. onConfigurationChanged then hides the title bar and sets the window full screen in
 * landscape, and undoes this in portrait. The WebView is paused, resumed and destroyed together
 * with the activity.
 */
package com.norvatro.smartcampus.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;

public class VideoGuideDetailActivity extends TitleActivity {

    /**
     * Set in initView; the lifecycle overrides call it, so they rely on onCreate having finished.
     */
    private WebView webView;
    /**
     * Holds the full-screen player view while it is shown, and is empty and GONE otherwise.
     */
    private FrameLayout frameLayout;
    /**
     * Shown and dismissed only by onProgressChanged.
     */
    private Dialog loadingDialog;
    /**
     * Null if the extra is missing; loadUrl then receives null.
     */
    private String videoGuideUrl;

    private void init() {
        Intent intent = getIntent();
        videoGuideUrl = intent.getStringExtra("VideoGuideUrl");
    }

    private void initView() {
        setTitle(getResources().getString(R.string.video_guide_detail));
        frameLayout = findViewById(R.id.frame_layout);
        webView = findViewById(R.id.web_view);

        loadingDialog = DialogUtil.buildLoadingDialog(this);

        WebSettings settings = webView.getSettings();
        // Script, automatic window opening, plugin and file access are switched on for the
        // embedded page and its video player.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        InsideWebChromeClient insideWebChromeClient = new InsideWebChromeClient();
        webView.setWebChromeClient(insideWebChromeClient);

        // Needs videoGuideUrl, so init must run first.
        webView.loadUrl(videoGuideUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the title bar and swaps FLAG_FULLSCREEN for FLAG_FORCE_NOT_FULLSCREEN.
        // Landscape does the reverse, which gives the full-screen video the whole screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getTitleLayout().setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getTitleLayout().setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_guide_detail);
        init();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the activity's own teardown so the page's resources are
        // freed.
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Inner class, so it can reach webView, frameLayout and loadingDialog directly.
     */
    private class InsideWebChromeClient extends WebChromeClient {
        /**
         * Kept from onShowCustomView so that onHideCustomView can tell the page the custom view is
         * gone. It stays null until the first full-screen request.
         */
        private WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            webView.setVisibility(View.VISIBLE);
            frameLayout.removeAllViews();
            frameLayout.setVisibility(View.GONE);
            // UNSPECIFIED gives orientation control back to the system after the forced landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            super.onHideCustomView();
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
            // The WebView is hidden rather than removed, so the page keeps its state while the
            // player view covers the screen.
            webView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.addView(view);
            this.customViewCallback = customViewCallback;
            // Forcing landscape starts a configuration change, which then hides the title bar and
            // sets full screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtil.i("onProgressChanged newProgress: " + newProgress);
            // Progress runs from 0 to 100. At 30 the dialog is shown if hidden, and at 100 it is
            // dismissed. The isShowing checks keep repeated updates from showing or dismissing it
            // twice.
            if (newProgress == 100) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
    }
}
