/*
 * Holds a delivery-fee result as plain fields; unlike DeliveryFeeBean, rules is a List and the
 * description field is free_desc rather than freeDesc.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 运费查询结果（order/querydeliveryfee）：delivery_sope 为 1 表示地址在配送范围内。
 */
public class OrderDeliveryBean {

    private double delivery_fee;
    /**
     * Defaults to 0 until set, which differs from the in-range value 1, so an unset bean reads as
     * out of range.
     */
    private int delivery_sope;
    private String free_desc;
    private List<String> rules;

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(double delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public int getDelivery_sope() {
        return delivery_sope;
    }

    public void setDelivery_sope(int delivery_sope) {
        this.delivery_sope = delivery_sope;
    }

    public String getFree_desc() {
        return free_desc;
    }

    public void setFree_desc(String free_desc) {
        this.free_desc = free_desc;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }
}
