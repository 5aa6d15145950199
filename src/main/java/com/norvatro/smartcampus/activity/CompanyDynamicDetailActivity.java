/*
 * Shows one company news article. It reads the news id from the intent and requests the article's
 * details. It then loads the returned web page URL into a progress-showing WebView with JavaScript
 * enabled. The request is sent in initModel, before initView assigns the WebView that the response
 * callback uses.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.CompanyDynamicDetailResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.view.load.ProgressWebView;

public class CompanyDynamicDetailActivity extends TitleActivity {
    private ProgressWebView webView;

    private String newsId;

    private void init() {
        // The id comes from the "CompanyNewsDetailId" extra and is sent to the request as is; it
        // is null if the extra is absent.
        newsId = getIntent().getStringExtra("CompanyNewsDetailId");
    }

    private void initModel() {
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.dynamic_detail));

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Returning false from shouldOverrideUrlLoading lets this WebView load links tapped inside
        // the page itself rather than handing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    private void loadData() {
        ObserverOnNextListener<BaseResult<CompanyDynamicDetailResult>> listener = new ObserverOnNextListener<BaseResult<CompanyDynamicDetailResult>>() {
            @Override
            public void onNext(BaseResult<CompanyDynamicDetailResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // The page is loaded only on a successful response; otherwise the view stays
                    // empty.
                    webView.loadUrl(result.getData().getWebPageUrl());
                }
            }
        };
        ApiMethods.getCompanyNewsDetailData(new ProgressObserver<BaseResult<CompanyDynamicDetailResult>>(this, listener), newsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_news_detail);
        init();
        initModel();
        initView();
    }
}
