/*
 * Marker event with no fields; its type alone signals that the buyer changed personal details.
 */
package com.quateto.mall.event;

/**
 * 用户修改了部分个人信息的事件
 */
public class BuyerInfoUpdateEvent {
    public BuyerInfoUpdateEvent() {
    }
}
