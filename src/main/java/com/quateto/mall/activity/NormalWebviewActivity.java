/*
 * Loads the url extra into a WebView inside the head-bar frame and mirrors each page title into
 * the head bar. JavaScript is on, while caching and file access are off.
 */
package com.quateto.mall.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;

/**
 * Shows the page passed in the "url" extra under the head bar, with the page title as the head
 * bar's title. Back walks the page history before leaving, as in H5Activity.
 */
public class NormalWebviewActivity extends NormalHeadAcitivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameContent(R.layout.activity_normal_webview);
        ButterKnife.bind(this);
        // The head's back arrow goes through onBackPressed, so it walks the page history like the
        // system back key instead of finishing at once.
        setClickImgBackListener(v -> onBackPressed());
        // The title stays blank until the page reports one through onReceivedTitle.
        setPageTitle("");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setPageTitle(title);
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the WebView is destroyed last.
        webView.destroy();
    }
}
