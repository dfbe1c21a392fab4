/*
 * Describes an order request as a serializable bean: the shop, the goods lines, delivery and
 * payment types, an address id, the expected delivery date and time as strings, voucher ids and a
 * user id. fastjson maps snake_case JSON keys onto the camelCase fields through @JSONField, while
 * goods, remark, uid and vouchers use their Java names. Apart from toString, isGoodsEmpty is the
 * only method with logic, and it screens the goods array.
 */
package com.quateto.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Arrays;

public class OrderVO implements Serializable{
    /**
     * Pins the serialization id so that recompiling with changed members does not change it.
     */
    private static final long serialVersionUID = 6550112431815470238L;

    @JSONField(name = "delivery_address_id")
    Integer deliveryAddressID;
    @JSONField(name = "delivery_type")
    Integer deliveryType;
    @JSONField(name = "expected_delivery_date")
    String expectedDeliveryDate;

    @JSONField(name = "expected_delivery_time")
    String expectedDeliveryTime;
    /**
     * A null element anywhere in this array makes isGoodsEmpty report the whole order as empty.
     */
    OrderGoodsVO[] goods;
    @JSONField(name = "pay_type")
    Integer payType;
    String remark;

    @JSONField(name = "shop_no")
    Integer shopNo;

    Integer uid;

    /**
     * Voucher ids as boxed Longs; the array and its elements may be null, and toString prints null
     * for either.
     */
    Long[] vouchers;


    /**
     * Returns true when goods is null, has length zero, or holds any null element, so [line, null]
     * gives true even though one line is present. It returns false only for a non-empty array
     * whose elements are all non-null.
     */
    public boolean isGoodsEmpty(){
        if(null == goods || 0==goods.length) return true;
        for (OrderGoodsVO orderGoodsVO : goods) {
            if(null == orderGoodsVO) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element through its own toString and prints null for a null
        // array, so missing goods or vouchers do not throw here.
        return "OrderVO [shopNo=" + shopNo + ", goods=" + Arrays.toString(goods)
            + ", deliveryType=" + deliveryType + ", payType=" + payType
            + ", remark=" + remark + ", deliveryAddressID=" + deliveryAddressID
            + ", expectedDeliveryDate=" + expectedDeliveryDate
            + ", expectedDeliveryTime=" + expectedDeliveryTime + ", vouchers="
            + Arrays.toString(vouchers) + ", uid=" + uid + "]";
    }

    public Integer getShopNo() {
        return shopNo;
    }

    public void setShopNo(Integer shopNo) {
        this.shopNo = shopNo;
    }

    public OrderGoodsVO[] getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's array reference without copying, so later writes to that array show
     * through getGoods.
     */
    public void setGoods(OrderGoodsVO[] goods) {
        this.goods = goods;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getDeliveryAddressID() {
        return deliveryAddressID;
    }

    public void setDeliveryAddressID(Integer deliveryAddressID) {
        this.deliveryAddressID = deliveryAddressID;
    }

    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public String getExpectedDeliveryTime() {
        return expectedDeliveryTime;
    }

    public void setExpectedDeliveryTime(String expectedDeliveryTime) {
        this.expectedDeliveryTime = expectedDeliveryTime;
    }

    public Long[] getVouchers() {
        return vouchers;
    }

    public void setVouchers(Long[] vouchers) {
        this.vouchers = vouchers;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
}
