package com.quateto.mall.event;

/**
 * 当用户有新的通知时，要抛出这个事件
 */
public class NotificationEvent {
}
