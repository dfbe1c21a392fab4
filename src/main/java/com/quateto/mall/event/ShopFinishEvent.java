/*
 * Marker event with no fields; its type alone is the whole message.
 */
package com.quateto.mall.event;

public class ShopFinishEvent {
    public ShopFinishEvent() {
    }
}
