/*
 * Click listener base that drops repeat clicks arriving within 800 ms of the last one and forwards
 * the rest to onSingleClick.
 */
package com.quateto.mall.adapter.search;

import android.view.View;

/**
 * OnClickListenerWrapper 点击防抖处理
 */
public abstract class OnClickListenerWrapper implements View.OnClickListener {

    /**
     * Static, so the timing is shared by every subclass instance: a click on one wrapped view can
     * suppress a click on another within the window.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        if (isFastDuplicateClick()) {
            return;
        }
        onSingleClick(v);
    }

    /**
     * 间隔800ms算是快速重复点击
     *
     * @return true=快速点击
     */
    protected boolean isFastDuplicateClick() {
        long now = System.currentTimeMillis();
        long delay = now - lastClickTime;
        if (0 < delay && delay < 800) {
            lastClickTime = now;
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 单次正常的点击事件在此执行
     *
     * @param v
     */
    protected abstract void onSingleClick(View v);
}
