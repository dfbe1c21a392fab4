/*
 * Holds one page of a shop listing: the page count, the total count and the ListBean entries for
 * that page. Each ListBean is a flat summary of one shop with plain getters and setters and no
 * checks. Nothing here derives pages from total or checks that the list size agrees with either
 * count.
 */
package com.quateto.mall.model;

import java.util.List;

public class ShopListBean {

    /**
     * pages and total are stored as given. With no fields set, both read 0 and list reads null, so
     * callers should test list for null before iterating.
     */
    private int pages;
    private int total;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared after its accessors, which Java allows; field order inside a class does not change
     * how the getter and setter reach it.
     */
    private List<ListBean> list;

    /**
     * Not Serializable, unlike ShopInfoBean, and holds a subset of similar shop fields, some with
     * wider types. For example, shop_no and monthly_sales are long here, while ShopInfoBean uses
     * int for both.
     */
    public static class ListBean{

        private String delivery_type_text;
        private int order_prepay_ratio;
        private int promotion;
        /**
         * credit_rating is a double here but an int in ShopInfoBean, and evaluate_score is a float
         * here but a double there. Converting between the two beans therefore needs casts that can
         * lose precision.
         */
        private double credit_rating;
        private float evaluate_score;
        private String main_products;
        private double minimum_order_amount;
        private long monthly_sales;
        /**
         * Two distances stored side by side; this class never compares shop_distance with
         * shop_distance_max.
         */
        private double shop_distance;
        private double shop_distance_max;
        private String shop_logo;
        private String shop_name;
        private long shop_no;

        public String getDelivery_type_text() {
            return delivery_type_text;
        }

        public void setDelivery_type_text(String delivery_type_text) {
            this.delivery_type_text = delivery_type_text;
        }

        public int getOrder_prepay_ratio() {
            return order_prepay_ratio;
        }

        public void setOrder_prepay_ratio(int order_prepay_ratio) {
            this.order_prepay_ratio = order_prepay_ratio;
        }

        public int getPromotion() {
            return promotion;
        }

        public void setPromotion(int promotion) {
            this.promotion = promotion;
        }

        public double getCredit_rating() {
            return credit_rating;
        }

        public void setCredit_rating(double credit_rating) {
            this.credit_rating = credit_rating;
        }

        public float getEvaluate_score() {
            return evaluate_score;
        }

        public void setEvaluate_score(float evaluate_score) {
            this.evaluate_score = evaluate_score;
        }

        public String getMain_products() {
            return main_products;
        }

        public void setMain_products(String main_products) {
            this.main_products = main_products;
        }

        public double getMinimum_order_amount() {
            return minimum_order_amount;
        }

        public void setMinimum_order_amount(double minimum_order_amount) {
            this.minimum_order_amount = minimum_order_amount;
        }

        public long getMonthly_sales() {
            return monthly_sales;
        }

        public void setMonthly_sales(long monthly_sales) {
            this.monthly_sales = monthly_sales;
        }

        public double getShop_distance() {
            return shop_distance;
        }

        public void setShop_distance(double shop_distance) {
            this.shop_distance = shop_distance;
        }

        public double getShop_distance_max() {
            return shop_distance_max;
        }

        public void setShop_distance_max(double shop_distance_max) {
            this.shop_distance_max = shop_distance_max;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public long getShop_no() {
            return shop_no;
        }

        public void setShop_no(long shop_no) {
            this.shop_no = shop_no;
        }
    }
}
