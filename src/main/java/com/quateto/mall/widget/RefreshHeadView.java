/*
 * Pull-to-refresh header that is only a centred grey label; on every layout it compares its own
 * height with its parent's current height and picks the prompt from that comparison.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * TwinklingRefreshLayout 的下拉刷新头。刷新布局把它放在一个随下拉变高的容器里，
 * 这里按露出的高度提示：露出不到全部为“下拉刷新”，拉过头为“松开刷新”，停在正好全部露出时为“正在刷新...”。
 */
public class RefreshHeadView extends FrameLayout {

    private final TextView txt;

    public RefreshHeadView(Context context) {
        super(context);
        txt = new TextView(context);
        txt.setTextColor(0xFF999999);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        txt.setGravity(Gravity.CENTER);
        txt.setText("下拉刷新");
        addView(txt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        // Skips the check until the header has a height and when the parent isn't a View whose
        // height can be read.
        if (height == 0 || !(getParent() instanceof View)) {
            return;
        }
        int shown = ((View) getParent()).getHeight();
        // With a 100-pixel header: a parent 60 pixels tall shows the pull prompt, 130 shows
        // release, and exactly 100 shows refreshing.
        String text = shown < height ? "下拉刷新" : shown > height ? "松开刷新" : "正在刷新...";
        // Sets the text only when it changes, since layouts repeat many times during a drag.
        if (!text.contentEquals(txt.getText())) {
            txt.setText(text);
        }
    }
}
