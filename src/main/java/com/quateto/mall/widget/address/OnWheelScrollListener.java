package com.quateto.mall.widget.address;

/**
 * Wheel scrolled listener interface.
 * 滚轮滚动的处理接口
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     */
    void onScrollingStarted(WheelView wheel);
    /**
	 * Callback method to be invoked when scrolling ended.
	 */
	void onScrollingFinished(WheelView wheel);
}
