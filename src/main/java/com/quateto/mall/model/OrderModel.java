/*
 * Holds an order request: how it is delivered and paid, which shop it goes to, a remark, an
 * expected delivery date and time, an address id, voucher strings and a list of GoodsBean lines,
 * each naming a SKU and a booking quantity. Callers fill it through setters, and nothing here
 * checks the values or derives one from another.
 */
package com.quateto.mall.model;

import java.util.List;

public class OrderModel {


    /**
     * delivery_type : 1
     * pay_type : 0
     * remark :
     * shop_no : 100750
     * goods : [{"sku_no":110000033,"booking_quantity":34}]
     */

    private int delivery_type;
    /**
     * The int fields start at 0 and the String and List fields start at null, so a model on which
     * no setter was called carries those defaults.
     */
    private int pay_type;
    private String remark;
    private int shop_no;
    private List<GoodsBean> goods;
    /**
     * Kept as a String, unlike the int shop_no, and absent from the sample above.
     */
    private String delivery_address_id;

    //配送日期
    private String expected_delivery_date;
    private String expected_delivery_time;

    //凭证
    private List<String> vouchers;


    public String getDelivery_address_id() {
        return delivery_address_id;
    }

    public void setDelivery_address_id(String delivery_address_id) {
        this.delivery_address_id = delivery_address_id;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }



    public String getExpected_delivery_date() {
        return expected_delivery_date;
    }

    public void setExpected_delivery_date(String expected_delivery_date) {
        this.expected_delivery_date = expected_delivery_date;
    }

    public String getExpected_delivery_time() {
        return expected_delivery_time;
    }

    public void setExpected_delivery_time(String expected_delivery_time) {
        this.expected_delivery_time = expected_delivery_time;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getShop_no() {
        return shop_no;
    }

    public void setShop_no(int shop_no) {
        this.shop_no = shop_no;
    }

    public List<String> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<String> vouchers) {
        this.vouchers = vouchers;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show up in this order.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One order line; its remark is separate from the order-level remark, so each line can carry
     * its own text.
     */
    public static class GoodsBean {
        /**
         * sku_no : 110000033
         * booking_quantity : 34
         */

        private int booking_quantity;
        private int sku_no;
        private String remark;

        public int getBooking_quantity() {
            return booking_quantity;
        }

        public void setBooking_quantity(int booking_quantity) {
            this.booking_quantity = booking_quantity;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSku_no() {
            return sku_no;
        }

        public void setSku_no(int sku_no) {
            this.sku_no = sku_no;
        }
    }
}
