/*
 * Plain holder filled by fastjson. Accessor names such as getGift_name keep the snake_case of the
 * JSON keys, which is how the parser matches each key to its setter.
 */
package com.quateto.mall.model;

/**
 * 已兑换的礼品（gift/exchange/list 的一行）。
 */
public class AlreadyExchangeGiftBean {

    private String gift_name;
    private String gift_image;
    /**
     * A double, so fractional scores survive parsing; a missing key leaves 0.
     */
    private double score;
    private String exchange_time;
    /**
     * Raw int from the server; nothing here gives its values meaning, and a missing key reads as
     * 0.
     */
    private int status;
    private String approve_remark;

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_image() {
        return gift_image;
    }

    public void setGift_image(String gift_image) {
        this.gift_image = gift_image;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getExchange_time() {
        return exchange_time;
    }

    public void setExchange_time(String exchange_time) {
        this.exchange_time = exchange_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApprove_remark() {
        return approve_remark;
    }

    public void setApprove_remark(String approve_remark) {
        this.approve_remark = approve_remark;
    }
}
