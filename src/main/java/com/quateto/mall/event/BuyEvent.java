/*
 * Serializable holder for a purchase's count and amount. Both are doubles, so the count may be
 * fractional, and the getters and setters are plain field access.
 */
package com.quateto.mall.event;

import java.io.Serializable;

/**
 * 商品购买活动的事件
 */
public class BuyEvent implements Serializable{

    private double count;

    private double amount;

    public double getAmount() {
        return amount;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
