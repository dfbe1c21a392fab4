/*
 * Cart-change message where from names the sender. The public goodsNoList stays null unless the
 * publisher sets it. CategoryFirstHotFragment redraws its goods list on receiving one.
 */
package com.quateto.mall.event;

import java.util.List;

/**
 * 当用户购物车发生变化时，需要发出一个事件进行广播
 */
public class CarCacheChangeEvent {
    public String from;
    public List<Integer> goodsNoList;
    public CarCacheChangeEvent(String from) {
        this.from = from;
    }
}
