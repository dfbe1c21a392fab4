package com.quateto.mall.event;

/**
 * 定位成功之后抛出这个事件
 */
public class LocationSuccessEvent {
}
