/*
 * Carries one shop's profile: identity, contact and address text, picture references, int-coded
 * settings, rating counters and a list of recent evaluation entries. Every field is reached
 * through a plain getter and setter with no checks. Lists are stored and returned by reference.
 * The class and its nested EvaluateLatestBean both implement Serializable, so an instance can go
 * through Java serialization together with its evaluation list.
 */
package com.quateto.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and data serialized before the change then fails to
 * deserialize with InvalidClassException.
 */
public class ShopInfoBean implements Serializable{

    private String business_license;
    private int check_stock;
    private int credit_rating;
    private String delivery_type;
    private String doorplate;
    private String doorplate_picture;
    /**
     * Four separate int counters; nothing in this class ties them together or keeps one equal to a
     * sum of the others.
     */
    private int evaluate_numbers;
    private int evaluate_numbers1;
    private int evaluate_numbers2;
    private int evaluate_numbers3;
    /**
     * A double here, while EvaluateLatestBean.evaluate_score is an int. The shop-level score can
     * therefore hold fractions, and a per-entry score cannot.
     */
    private double evaluate_score;
    private int focus_number;
    /**
     * Kept as an int rather than a boolean, like check_stock and operating_status. This class
     * gives no meaning to their values and never checks them.
     */
    private int is_focused;
    private String main_products;
    /**
     * An int here, while ShopListBean.ListBean keeps the same-named field as a double. Copying
     * from that bean into this one needs an explicit cast, which drops any fraction (for example,
     * 19.9 becomes 19).
     */
    private int minimum_order_amount;
    /**
     * An int here, a double in ShopGoodsListBean.GoodsBean and a long in ShopListBean.ListBean, so
     * moving the value between these beans needs matching conversions.
     */
    private int monthly_sales;
    /**
     * Kept as the String it was set to; nothing in this class parses it or checks its format.
     */
    private String opening_date;
    private int operating_status;
    private int order_prepay_ratio;
    private String shop_address;
    private String shop_logo;
    private String shop_name;
    /**
     * An int here but a long in ShopListBean.ListBean, so a long shop number above
     * Integer.MAX_VALUE would not fit this field without a narrowing cast.
     */
    private int shop_no;
    private String shop_notice;
    private String shop_phone;
    /**
     * These lists are null until set. For serialization to succeed, the list objects stored here
     * must be Serializable (java.util.ArrayList is), and so must their elements.
     */
    private List<String> credentials_picture;
    private List<String> delivery_rule;
    private List<EvaluateLatestBean> evaluate_latest;

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public int getCheck_stock() {
        return check_stock;
    }

    public void setCheck_stock(int check_stock) {
        this.check_stock = check_stock;
    }

    public int getCredit_rating() {
        return credit_rating;
    }

    public void setCredit_rating(int credit_rating) {
        this.credit_rating = credit_rating;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getDoorplate() {
        return doorplate;
    }

    public void setDoorplate(String doorplate) {
        this.doorplate = doorplate;
    }

    public String getDoorplate_picture() {
        return doorplate_picture;
    }

    public void setDoorplate_picture(String doorplate_picture) {
        this.doorplate_picture = doorplate_picture;
    }

    public int getEvaluate_numbers() {
        return evaluate_numbers;
    }

    public void setEvaluate_numbers(int evaluate_numbers) {
        this.evaluate_numbers = evaluate_numbers;
    }

    public int getEvaluate_numbers1() {
        return evaluate_numbers1;
    }

    public void setEvaluate_numbers1(int evaluate_numbers1) {
        this.evaluate_numbers1 = evaluate_numbers1;
    }

    public int getEvaluate_numbers2() {
        return evaluate_numbers2;
    }

    public void setEvaluate_numbers2(int evaluate_numbers2) {
        this.evaluate_numbers2 = evaluate_numbers2;
    }

    public int getEvaluate_numbers3() {
        return evaluate_numbers3;
    }

    public void setEvaluate_numbers3(int evaluate_numbers3) {
        this.evaluate_numbers3 = evaluate_numbers3;
    }

    public double getEvaluate_score() {
        return evaluate_score;
    }

    public void setEvaluate_score(double evaluate_score) {
        this.evaluate_score = evaluate_score;
    }

    public int getFocus_number() {
        return focus_number;
    }

    public void setFocus_number(int focus_number) {
        this.focus_number = focus_number;
    }

    public int getIs_focused() {
        return is_focused;
    }

    public void setIs_focused(int is_focused) {
        this.is_focused = is_focused;
    }

    public String getMain_products() {
        return main_products;
    }

    public void setMain_products(String main_products) {
        this.main_products = main_products;
    }

    public int getMinimum_order_amount() {
        return minimum_order_amount;
    }

    public void setMinimum_order_amount(int minimum_order_amount) {
        this.minimum_order_amount = minimum_order_amount;
    }

    public int getMonthly_sales() {
        return monthly_sales;
    }

    public void setMonthly_sales(int monthly_sales) {
        this.monthly_sales = monthly_sales;
    }

    public String getOpening_date() {
        return opening_date;
    }

    public void setOpening_date(String opening_date) {
        this.opening_date = opening_date;
    }

    public int getOperating_status() {
        return operating_status;
    }

    public void setOperating_status(int operating_status) {
        this.operating_status = operating_status;
    }

    public int getOrder_prepay_ratio() {
        return order_prepay_ratio;
    }

    public void setOrder_prepay_ratio(int order_prepay_ratio) {
        this.order_prepay_ratio = order_prepay_ratio;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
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

    public int getShop_no() {
        return shop_no;
    }

    public void setShop_no(int shop_no) {
        this.shop_no = shop_no;
    }

    public String getShop_notice() {
        return shop_notice;
    }

    public void setShop_notice(String shop_notice) {
        this.shop_notice = shop_notice;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public List<String> getCredentials_picture() {
        return credentials_picture;
    }

    public void setCredentials_picture(List<String> credentials_picture) {
        this.credentials_picture = credentials_picture;
    }

    public List<String> getDelivery_rule() {
        return delivery_rule;
    }

    public void setDelivery_rule(List<String> delivery_rule) {
        this.delivery_rule = delivery_rule;
    }

    public List<EvaluateLatestBean> getEvaluate_latest() {
        return evaluate_latest;
    }

    public void setEvaluate_latest(List<EvaluateLatestBean> evaluate_latest) {
        this.evaluate_latest = evaluate_latest;
    }

    /**
     * Must stay Serializable because it is the element type of evaluate_latest. Writing a
     * ShopInfoBean also writes every entry in that list, and a non-serializable element makes the
     * write throw NotSerializableException.
     */
    public static class EvaluateLatestBean implements Serializable{

        private String avatar;
        private String buyer_name;
        private int evaluate_score;
        /**
         * Kept as a String exactly as set; nothing here parses it or orders entries by it.
         */
        private String evaluate_time;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public int getEvaluate_score() {
            return evaluate_score;
        }

        public void setEvaluate_score(int evaluate_score) {
            this.evaluate_score = evaluate_score;
        }

        public String getEvaluate_time() {
            return evaluate_time;
        }

        public void setEvaluate_time(String evaluate_time) {
            this.evaluate_time = evaluate_time;
        }
    }
}
