package com.quateto.mall.widget.address;

/**
 * Numeric Wheel adapter
 * 数字量适配器
 */
public interface WheelAdapter {
	/** Wheel Maximum length of text items.
     * 滚轮的文本条目的最大长度
     */
    int getMaximumLength();

    /** Wheel text item count.
     *  滚轮文本条目的长度
     */
    int getItemsCount();

    /**
	 * Returns wheel text item by index
	 * @param index the item index
	 * @return the wheel text item or null
     * 返回位置对应的文本条目
	 */
	String getItem(int index);
}
