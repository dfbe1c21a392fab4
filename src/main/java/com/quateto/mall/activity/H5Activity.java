/*
 * Shows the web page named by the "url" extra in a WebView built in code and added to the bound
 * layout. Link clicks load in the same WebView, and the first intercepted url is kept as
 * redirectUrl. The progress bar and the title follow the page loading, but the bar tracks only the
 * start url. The back key steps through WebView history until the start url or redirectUrl is
 * showing, and then the activity handles it as usual. onDestroy blanks, detaches and destroys the
 * WebView.
 */
package com.quateto.mall.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class H5Activity extends BaseActivity {

    /**
     * Must be set before any page event, since isMainPage calls equals on it; onCreate assigns it
     * just before loadUrl.
     */
    String url;
    WebView webView;
    /**
     * Holds the first url caught by shouldOverrideUrlLoading and is never overwritten.
     */
    String redirectUrl;

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.progress)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        initTopBar(mTopBar, null);
        initWebView();

        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    private void initWebView() {
        // Built with the application context rather than the activity, so the WebView itself holds
        // no reference to this activity.
        webView = new WebView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        layout.addView(webView);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Loading in this view and returning true keeps every link inside the WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                if (redirectUrl == null) {
                    redirectUrl = url;
                }
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Pages other than the start url do not move the bar; at 100 it becomes invisible
                // and is never shown again.
                if (!isMainPage(view)) {
                    return;
                }
                if (newProgress == 100) {
                    progress.setVisibility(View.INVISIBLE);
                } else {
                    progress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTopBar.setTitle(title);
            }
        });

        //webview基本配置
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes every load fetch from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    private boolean isMainPage(WebView view) {
        return url.equals(view.getUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {            //释放webview资源
            // The view is blanked, its history is cleared and it is detached from its parent
            // before destroy; the cast relies on it still being attached to layout.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: start A redirects to B, so redirectUrl is B, and the user then opens C; back
        // from C goes to B, and back at B passes to super.
        boolean back = isMainPage(webView)
                || (redirectUrl != null && redirectUrl.equals(webView.getUrl()));
        if (keyCode == KeyEvent.KEYCODE_BACK && !back) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
