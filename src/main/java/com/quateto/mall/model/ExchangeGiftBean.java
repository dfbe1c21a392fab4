/*
 * Describes one redeemable gift as flat fields with plain accessors and no logic: identity, name,
 * image, type, a score cost and several counters.
 */
package com.quateto.mall.model;

/**
 * 可兑换的礼品（gift/list 的一行）：gift_type 1 虚拟礼品，其他需填地址或备注；
 * n 为本人已兑换次数，limit_count 为每人上限，issue_count/storage_count 为已发放/库存。
 */
public class ExchangeGiftBean {

    private String gift_no;
    private String gift_name;
    private String gift_image;
    /**
     * An int defaulting to 0 until set; since only 1 marks the virtual kind, an unset bean reads
     * as the kind needing an address or note.
     */
    private int gift_type;
    /**
     * A double, so fractional costs are representable and any comparison with a balance is a
     * floating-point comparison.
     */
    private double score;
    /**
     * The counters below are ints that default to 0 until set; none is checked against another
     * here, so for example n greater than limit_count is stored as is.
     */
    private int issue_count;
    private int storage_count;
    private int limit_count;
    private int n;

    public String getGift_no() {
        return gift_no;
    }

    public void setGift_no(String gift_no) {
        this.gift_no = gift_no;
    }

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

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getIssue_count() {
        return issue_count;
    }

    public void setIssue_count(int issue_count) {
        this.issue_count = issue_count;
    }

    public int getStorage_count() {
        return storage_count;
    }

    public void setStorage_count(int storage_count) {
        this.storage_count = storage_count;
    }

    public int getLimit_count() {
        return limit_count;
    }

    public void setLimit_count(int limit_count) {
        this.limit_count = limit_count;
    }

    public int getN() {
        return n;
    }

    public void setN(int n) {
        this.n = n;
    }
}
