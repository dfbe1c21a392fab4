/*
 * Shows a lottery description, passed as HTML in the "desc" intent extra, in a web view under a
 * shared header whose back image closes the screen.
 */
package com.quateto.mall.activity.my;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.NormalHeadAcitivity;
import com.quateto.mall.widget.ScrollWebView;

public class LotteryDescActivity extends NormalHeadAcitivity {
    @BindView(R.id.web_view)
    ScrollWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameContent(R.layout.activity_lottery_desc);
        ButterKnife.bind(this);
        setClickImgBackListener((v)->finish());
        setPageTitle("抽奖详情");
        String desc = getIntent().getStringExtra("desc");
        // With a null base URL the markup loads with about:blank as its address, decoded as UTF-8.
        webView.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
    }
}
