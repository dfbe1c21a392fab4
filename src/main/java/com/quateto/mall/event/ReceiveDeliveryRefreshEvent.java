package com.quateto.mall.event;

/**
 * 点击“收货”或者“取货”之后，要抛出这个事件，刷新列表
 */
public class ReceiveDeliveryRefreshEvent {
}
