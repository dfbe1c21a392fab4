/*
 * Carries one goods line of an order as a mutable serializable bean. It holds the booking amount,
 * price and quantity as BigDecimal, a SKU number and a remark, and fastjson renames two of its
 * JSON keys.
 */
package com.quateto.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and any
 * field change alters it.
 */
public class OrderGoodsVO implements Serializable{
    /**
     * Nothing here computes the amount from price and quantity; each value is kept exactly as set,
     * null included.
     */
    BigDecimal bookingAmount;
    BigDecimal bookingPrice;
    /**
     * fastjson reads and writes this field under the key booking_quantity, while amount, price and
     * remark keep their Java names as JSON keys.
     */
    @JSONField(name = "booking_quantity")
    BigDecimal bookingQuantity;
    String remark;
    @JSONField(name = "sku_no")
    Integer skuNo;

    @Override
    public String toString() {
        return "OrderGoodsVO [remark=" + remark + ", bookingQuantity=" + bookingQuantity
            + ", skuNo=" + skuNo + ", bookingPrice=" + bookingPrice
            + ", bookingAmount=" + bookingAmount + "]";
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getBookingQuantity() {
        return bookingQuantity;
    }

    public void setBookingQuantity(BigDecimal bookingQuantity) {
        this.bookingQuantity = bookingQuantity;
    }

    public Integer getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(Integer skuNo) {
        this.skuNo = skuNo;
    }

    public BigDecimal getBookingPrice() {
        return bookingPrice;
    }

    public void setBookingPrice(BigDecimal bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public BigDecimal getBookingAmount() {
        return bookingAmount;
    }

    public void setBookingAmount(BigDecimal bookingAmount) {
        this.bookingAmount = bookingAmount;
    }


}
