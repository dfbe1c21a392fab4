/*
 * Created empty with the no-argument constructor; senders set count before posting it.
 */
package com.quateto.mall.event;

/**
 * 购物车商品总数变化时抛出这个事件
 */
public class CartCountEvent {

    private double count;

    public void setCount(double count) {
        this.count = count;
    }
}
