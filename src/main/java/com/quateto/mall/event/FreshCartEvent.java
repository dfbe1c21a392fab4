/*
 * Marker event with no fields; its type alone asks listeners to reload cart data.
 */
package com.quateto.mall.event;

/**
 * 刷新购物车数据
 */
public class FreshCartEvent {
    public FreshCartEvent() {
    }
}
