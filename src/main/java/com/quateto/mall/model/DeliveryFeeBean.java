/*
 * Carries a fee-query result as four plain fields with no logic: an amount and a fee as doubles, a
 * free-delivery description and an array of rule strings.
 */
package com.quateto.mall.model;

/**
 * 运费查询结果（order/querydeliveryfee），旧下单页使用。
 */
public class DeliveryFeeBean {

    private double amount;
    private double delivery_fee;
    private String freeDesc;
    /**
     * The getter returns the array itself, so writing to its elements changes this bean's rules.
     */
    private String[] rules;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(double delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getFreeDesc() {
        return freeDesc;
    }

    public void setFreeDesc(String freeDesc) {
        this.freeDesc = freeDesc;
    }

    public String[] getRules() {
        return rules;
    }

    public void setRules(String[] rules) {
        this.rules = rules;
    }
}
