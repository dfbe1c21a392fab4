package com.quateto.mall.widget.address;

/**
 * Wheel changed listener
 * 滚轮发生变化的处理接口
 */
public interface OnWheelChangedListener {
    /**
	 * Callback method to be invoked when current item changed
	 * 当当前项已改变调用返回
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
