/*
 * A WebView subclass that adds no behaviour and has only the two-argument constructor used when
 * inflating from XML.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 抽奖说明页（activity_lottery_desc）里显示 HTML 说明的 WebView。
 */
public class ScrollWebView extends WebView {

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
