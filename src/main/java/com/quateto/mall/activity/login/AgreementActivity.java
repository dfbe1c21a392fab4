/*
 * Shows the page named by the "url" extra in mWebView. It sets RESULT_OK and finishes only when
 * the agree button is pressed, and destroys the WebView once the activity is destroyed.
 */
package com.quateto.mall.activity.login;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * 服务协议：显示 "url" 指向的协议页面。点"同意"返回 RESULT_OK（LoginActivity 据此保存登录并记下已同意），
 * 返回键或左上角返回则不给结果，仍未登录。
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "服务协议");
        // Links inside the agreement stay in this view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
        mBtnAgree.setOnClickListener(v -> {
            // setResult comes before finish so the caller receives RESULT_OK. Any other way out
            // leaves the default canceled result.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the WebView is released as the last step of teardown.
        mWebView.destroy();
    }
}
