/*
 * Shows a clause page inside a WebView, loading a fixed path appended to ServiceGenerator's
 * domain. The back key steps back through the WebView's history before it closes the screen.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.network.ServiceGenerator;

public class ShowClauseActivity extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_clause);

		initUI();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed in both branches, so the activity closes only once the WebView has no
		// earlier page. Other keys return false without reaching the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (clauseWebview.canGoBack()) {
				clauseWebview.goBack();
			} else {
				finish();
			}
			return true;
		}
		return false;
	}

	private void initUI() {
		setTitle(getResources().getString(R.string.agree_clause_name));

		clauseWebview = findViewById(R.id.clause_webview);

		clauseWebview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load every link itself, so navigation stays
				// inside this screen.
				return false;
			}
		});

		WebSettings webSettings = clauseWebview.getSettings();
		webSettings.setJavaScriptEnabled(true);     //启用js交互
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //允许JS自动打开窗口
		webSettings.setAppCacheEnabled(true);//开启应用缓存
		// A cached copy is used whenever one exists, even if it has expired, and the network is
		// used only on a cache miss.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setSupportZoom(true);// 支持缩放
		webSettings.setUseWideViewPort(true);// 使用宽视口
		// 单列布局
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDisplayZoomControls(true);// 出现缩放工具
		webSettings.setDefaultFontSize(12);

		clauseWebview.loadUrl(ServiceGenerator.getDomain() + "/smartCampus/others/privacy/privacy.html");
	}

	private WebView clauseWebview;
}
