package com.telvinix.chronic.disease.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvinix.chronic.disease.R;

/**
 * Shows the page at "url" of the Bundle extra "data" under its "title". Closing it answers
 * RESULT_OK, which GuideActivity waits for before it goes on.
 */
public class WebViewActivity extends BaseActivity {
    private WebView mWebView;
    private String url;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        Bundle bundle = intent.getBundleExtra("data");
        url = bundle.getString("url");
        setmTitle(bundle.getString("title"));
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(url);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
