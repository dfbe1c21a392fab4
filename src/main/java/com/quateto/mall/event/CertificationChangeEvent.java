/*
 * Marker event with no fields, posted when real-name certification succeeds.
 */
package com.quateto.mall.event;

/**
 * 当用户进行实名认证成功时，发布这个事件
 */
public class CertificationChangeEvent {
    public CertificationChangeEvent() {
    }
}
