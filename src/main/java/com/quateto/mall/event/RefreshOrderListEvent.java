/*
 * Immutable: tabIndex is fixed when the event is created.
 */
package com.quateto.mall.event;

/**
 * 订单状态变化后抛出这个事件，通知订单列表刷新；tabIndex 为要刷新的订单列表页。
 */
public class RefreshOrderListEvent {

    private int tabIndex;

    public RefreshOrderListEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
