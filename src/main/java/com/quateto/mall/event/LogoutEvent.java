/*
 * Marker event with no fields; its type alone signals that the user logged out.
 */
package com.quateto.mall.event;

/**
 * 退出登录的事件
 */
public class LogoutEvent {
    public LogoutEvent() {
    }
}
