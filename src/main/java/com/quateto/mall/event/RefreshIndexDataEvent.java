/*
 * Marker event with no fields; its type alone asks the home page to reload its data.
 */
package com.quateto.mall.event;

/**
 * 刷新首页数据
 */
public class RefreshIndexDataEvent {
    public RefreshIndexDataEvent() {
    }
}
