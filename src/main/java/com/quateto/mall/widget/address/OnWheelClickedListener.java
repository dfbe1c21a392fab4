package com.quateto.mall.widget.address;

/**
 * Wheel clicked listener interface.
 * 滚轮被点击的处理接口
 */
public interface OnWheelClickedListener {
    /**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
