/*
 * Holds the full detail of one group-buy item: pricing and quantity fields, shop fields, picture
 * and tag lists, and a list of OrdersBean entries for individual purchases. Quantities use mixed
 * types: BigDecimal for the two minimums, String for the incremental and remaining quantities, and
 * int for the total. Nothing here converts or compares them. The outer class and the static nested
 * OrdersBean implement Serializable, which succeeds only when the assigned lists and their
 * elements are serializable. Accessors read and write the fields directly.
 */
package com.quateto.mall.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GroupProductDetailBean implements Serializable {

    private String order_no;
    private int prepay_ratio;
    /**
     * Kept as a String, so any arithmetic needs parsing first. A value such as "12.50" keeps its
     * trailing zero exactly as written.
     */
    private String tuan_price;
    private int tuan_status;
    private String tuan_detail;
    /**
     * A double that sits beside the int prepay_ratio. Neither is derived from the other or from
     * the price.
     */
    private double prepay_minimum;
    private int sales_progress;
    private String goods_unit;
    private String delivery_address;
    private String shop_main_products;
    private String tuan_title;
    private String tuan_desc;
    private int shop_no;
    /**
     * Held as text. Stepping a quantity by it requires a conversion such as new
     * BigDecimal(incremental_quantity), which throws NumberFormatException on non-numeric text and
     * NullPointerException when the field is unset.
     */
    private String incremental_quantity;
    private int tuan_no;
    /**
     * BigDecimal keeps exact decimal values. Compare with compareTo, because equals also compares
     * scale, so 5.0 and 5.00 are not equal by equals.
     */
    private BigDecimal minimum_quantity;
    private String shop_name;
    /**
     * A long that is not decremented here; it stays at the value last set.
     */
    private long remaining_time;
    private int delivery_type;
    /**
     * An int total that is not reconciled with remaining_quantity or with the sum of the
     * buy_quantity values in orders.
     */
    private int total_quantity;
    /**
     * A raw int flag with no constants defined in this class. It reads 0 when unset.
     */
    private int order_flag;
    /**
     * Text like incremental_quantity, so it needs the same parsing and null handling before any
     * numeric use.
     */
    private String remaining_quantity;
    private BigDecimal minimum_success_quantity;
    /**
     * List references here and in the next two fields are stored and returned as is, and each is
     * null until set.
     */
    private List<String> tuan_pics;
    private List<String> shop_tags;
    private List<OrdersBean> orders;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getPrepay_ratio() {
        return prepay_ratio;
    }

    public void setPrepay_ratio(int prepay_ratio) {
        this.prepay_ratio = prepay_ratio;
    }

    public String getTuan_price() {
        return tuan_price;
    }

    public void setTuan_price(String tuan_price) {
        this.tuan_price = tuan_price;
    }

    public int getTuan_status() {
        return tuan_status;
    }

    public void setTuan_status(int tuan_status) {
        this.tuan_status = tuan_status;
    }

    public String getTuan_detail() {
        return tuan_detail;
    }

    public void setTuan_detail(String tuan_detail) {
        this.tuan_detail = tuan_detail;
    }

    public double getPrepay_minimum() {
        return prepay_minimum;
    }

    public void setPrepay_minimum(double prepay_minimum) {
        this.prepay_minimum = prepay_minimum;
    }

    public int getSales_progress() {
        return sales_progress;
    }

    public void setSales_progress(int sales_progress) {
        this.sales_progress = sales_progress;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public String getShop_main_products() {
        return shop_main_products;
    }

    public void setShop_main_products(String shop_main_products) {
        this.shop_main_products = shop_main_products;
    }

    public String getTuan_title() {
        return tuan_title;
    }

    public void setTuan_title(String tuan_title) {
        this.tuan_title = tuan_title;
    }

    public String getTuan_desc() {
        return tuan_desc;
    }

    public void setTuan_desc(String tuan_desc) {
        this.tuan_desc = tuan_desc;
    }

    public int getShop_no() {
        return shop_no;
    }

    public void setShop_no(int shop_no) {
        this.shop_no = shop_no;
    }

    public String getIncremental_quantity() {
        return incremental_quantity;
    }

    public void setIncremental_quantity(String incremental_quantity) {
        this.incremental_quantity = incremental_quantity;
    }

    public int getTuan_no() {
        return tuan_no;
    }

    public void setTuan_no(int tuan_no) {
        this.tuan_no = tuan_no;
    }

    public BigDecimal getMinimum_quantity() {
        return minimum_quantity;
    }

    public void setMinimum_quantity(BigDecimal minimum_quantity) {
        this.minimum_quantity = minimum_quantity;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public long getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public List<String> getTuan_pics() {
        return tuan_pics;
    }

    public void setTuan_pics(List<String> tuan_pics) {
        this.tuan_pics = tuan_pics;
    }

    public List<String> getShop_tags() {
        return shop_tags;
    }

    public void setShop_tags(List<String> shop_tags) {
        this.shop_tags = shop_tags;
    }

    public int getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(int total_quantity) {
        this.total_quantity = total_quantity;
    }

    public int getOrder_flag() {
        return order_flag;
    }

    public void setOrder_flag(int order_flag) {
        this.order_flag = order_flag;
    }

    public String getRemaining_quantity() {
        return remaining_quantity;
    }

    public void setRemaining_quantity(String remaining_quantity) {
        this.remaining_quantity = remaining_quantity;
    }

    public BigDecimal getMinimum_success_quantity() {
        return minimum_success_quantity;
    }

    public void setMinimum_success_quantity(BigDecimal minimum_success_quantity) {
        this.minimum_success_quantity = minimum_success_quantity;
    }

    /**
     * One purchase entry for the item. Its buy_quantity is a double while the outer total_quantity
     * is an int, so a sum such as 1.5 + 2.5 = 4.0 must be cast or rounded before it can go into
     * that int field.
     */
    public static class OrdersBean implements Serializable {

        private String avatar;
        private double buy_quantity;
        /**
         * The time is kept as supplied text and never parsed; it is null when unset.
         */
        private String buy_time;
        private String buyer_name;

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public String getBuy_time() {
            return buy_time;
        }

        public void setBuy_time(String buy_time) {
            this.buy_time = buy_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public double getBuy_quantity() {
            return buy_quantity;
        }

        public void setBuy_quantity(double buy_quantity) {
            this.buy_quantity = buy_quantity;
        }
    }
}
