/*
 * Carries one product listing together with its shop's details as flat mutable fields, with one
 * getter and setter per field and no logic between them. The keys in the doc comment's key/value
 * sample match the snake_case field names, and the accessors follow the same names, so each key
 * lines up with one setter. Product data, price variants, sales counters and shop identity sit
 * side by side, so one object is enough to fill a row without a separate shop lookup.
 */
package com.quateto.mall.model;

public class AlwaysBuyGoodsBean {

    /**
     * check_stock : 0
     * evaluate_score : 4.6
     * favorable_rate : 97
     * goods_intro : null
     * goods_name : 北京冷冻[官宰]加拿大枫..
     * goods_no : 7468
     * goods_original_price : 0.0
     * goods_price : 1.0
     * goods_price_type : 31
     * goods_unit : 个
     * main_products : null
     * member_price : 0.02
     * minimum_order_amount : 0
     * monthly_sales : 1
     * promotion : 0
     * promotion_price : 0.0
     * quantity : 0
     * seller_no : 63
     * shop_monthly_sales : 31
     * shop_no : 414395944
     * sku_no : 19701
     */

    private int check_stock;
    /**
     * evaluate_score keeps a fractional rating such as 4.6 as a double, while favorable_rate below
     * is an int, so a figure like 97 carries no decimal part.
     */
    private double evaluate_score;
    private int favorable_rate;
    /**
     * goods_intro and main_products can be null, as the sample shows, and their getters then
     * return null; any caller that applies string methods to them must test for null first.
     */
    private String goods_intro;
    private String goods_name;
    /**
     * goods_no, seller_no, shop_no and sku_no are separate int identifiers that the class never
     * links, so matching a product to its shop depends on the caller comparing shop_no values.
     */
    private int goods_no;
    private double goods_original_price;
    /**
     * goods_pic, shop_logo, shop_name and shop_phone are not among the sample keys above, so input
     * shaped exactly like it leaves all four at null.
     */
    private String goods_pic;
    /**
     * goods_price, goods_original_price, promotion_price and member_price are stored
     * independently, and nothing here picks which one applies. A stored 0.0, as the sample has for
     * two of them, cannot be told apart from a field that was never set.
     */
    private double goods_price;
    private int goods_price_type;
    private String goods_unit;
    private String main_products;
    /**
     * All prices are binary doubles, so a sum such as 0.1 + 0.2 yields 0.30000000000000004; totals
     * built from these fields need rounding before they are shown as money.
     */
    private double member_price;
    /**
     * minimum_order_amount is a double here, whereas ActivityCouponBean keeps its order amount as
     * a String, so comparing the two requires converting one of them.
     */
    private double minimum_order_amount;
    private int monthly_sales;
    private int promotion;
    private double promotion_price;
    /**
     * quantity is an int here but a double in CheckGoodsBean and in the cart goods class, so a
     * value of 2.5 copied from there needs a cast that truncates it to 2. check_stock and quantity
     * are independent ints, and setting one never changes the other.
     */
    private int quantity;
    private int seller_no;
    private String shop_logo;
    private int shop_monthly_sales;
    private String shop_name;
    private int shop_no;
    private String shop_phone;
    private int sku_no;

    public int getCheck_stock() {
        return check_stock;
    }

    public void setCheck_stock(int check_stock) {
        this.check_stock = check_stock;
    }

    public double getEvaluate_score() {
        return evaluate_score;
    }

    public void setEvaluate_score(double evaluate_score) {
        this.evaluate_score = evaluate_score;
    }

    public int getFavorable_rate() {
        return favorable_rate;
    }

    public void setFavorable_rate(int favorable_rate) {
        this.favorable_rate = favorable_rate;
    }

    public String getGoods_intro() {
        return goods_intro;
    }

    public void setGoods_intro(String goods_intro) {
        this.goods_intro = goods_intro;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(int goods_no) {
        this.goods_no = goods_no;
    }

    public double getGoods_original_price() {
        return goods_original_price;
    }

    public void setGoods_original_price(double goods_original_price) {
        this.goods_original_price = goods_original_price;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public int getGoods_price_type() {
        return goods_price_type;
    }

    public void setGoods_price_type(int goods_price_type) {
        this.goods_price_type = goods_price_type;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public String getMain_products() {
        return main_products;
    }

    public void setMain_products(String main_products) {
        this.main_products = main_products;
    }

    public double getMember_price() {
        return member_price;
    }

    public void setMember_price(double member_price) {
        this.member_price = member_price;
    }

    public double getMinimum_order_amount() {
        return minimum_order_amount;
    }

    public void setMinimum_order_amount(double minimum_order_amount) {
        this.minimum_order_amount = minimum_order_amount;
    }

    public int getMonthly_sales() {
        return monthly_sales;
    }

    public void setMonthly_sales(int monthly_sales) {
        this.monthly_sales = monthly_sales;
    }

    public int getPromotion() {
        return promotion;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }

    public double getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(double promotion_price) {
        this.promotion_price = promotion_price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSeller_no() {
        return seller_no;
    }

    public void setSeller_no(int seller_no) {
        this.seller_no = seller_no;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public int getShop_monthly_sales() {
        return shop_monthly_sales;
    }

    public void setShop_monthly_sales(int shop_monthly_sales) {
        this.shop_monthly_sales = shop_monthly_sales;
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

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public int getSku_no() {
        return sku_no;
    }

    public void setSku_no(int sku_no) {
        this.sku_no = sku_no;
    }
}
