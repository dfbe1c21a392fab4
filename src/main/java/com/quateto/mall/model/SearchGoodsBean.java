/*
 * Holds one page of goods search results: a page count, a total, the filter groups and the goods
 * rows found. Each FiltersBean is a titled group with a code and a list of value strings, the same
 * shape that SearchBean's filters text carries as JSON. Each ListBean row joins a goods SKU with
 * its shop's data, such as distance, rating, minimum order amount and operating status, and adds
 * quantity, goods_unit_remark and vouchers, which do not appear in the sample.
 */
package com.quateto.mall.model;

import java.util.List;

public class SearchGoodsBean {

    /**
     * pages : 1
     * total : 1
     * filters : [{"title":"规格","code":"goods_alias","values":["1k","3斤","1斤","5斤","2.5s"]},{"title":"品牌","code":"shop_no","values":["三只松鼠","百草味"]},{"title":"价格","code":"goods_price","values":["0-20","20-50","50-100","100-500","500+"]}]
     * list : [{"discount":0,"favorable_rate":0,"goods_alias":"1k","goods_name":"莲子","goods_no":123456,"goods_original_price":12.25,"goods_pic":"","goods_price":13,"goods_price_type":0,"goods_unit":"kg","member_price":0,"monthly_sales":0,"promotion":0,"promotion_price":0,"promotional":0,"shop_check_stock":1,"shop_credit_rating":5,"shop_direct_sale":0,"shop_distance":1160.4,"shop_distance_max":1,"shop_evaluate_score":5,"shop_logo":"","shop_main_products":"","shop_minimum_order_amount":10,"shop_monthly_sales":0,"shop_name":"测试店铺","shop_no":100750,"shop_operating_status":1,"shop_score":0,"sku_no":123456}]
     */

    private int pages;
    /**
     * Set independently of list, so nothing here keeps total in step with the rows held.
     */
    private int total;
    /**
     * Null until setFilters is called; filters and list are separate, so a page can hold groups
     * with no rows or rows with no groups.
     */
    private List<FiltersBean> filters;
    private List<ListBean> list;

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

    public List<FiltersBean> getFilters() {
        return filters;
    }

    public void setFilters(List<FiltersBean> filters) {
        this.filters = filters;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * In the sample, code matches a ListBean field name such as goods_alias, shop_no or
     * goods_price, and values are plain strings, price ranges such as 0-20 included; nothing here
     * parses them.
     */
    public static class FiltersBean {
        /**
         * title : 规格
         * code : goods_alias
         * values : ["1k","3斤","1斤","5斤","2.5s"]
         */

        private String title;
        private String code;
        /**
         * Kept as a list of strings, so numeric-looking entries such as 500+ stay text.
         */
        private List<String> values;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it change this group.
         */
        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }

    /**
     * One search hit; prices, distance and evaluate score are double, while ratings, sales and the
     * minimum order amount are int and hold only whole numbers.
     */
    public static class ListBean {
        /**
         * discount : 0
         * favorable_rate : 0
         * goods_alias : 1k
         * goods_name : 莲子
         * goods_no : 123456
         * goods_original_price : 12.25
         * goods_pic :
         * goods_price : 13
         * goods_price_type : 0
         * goods_unit : kg
         * member_price : 0
         * monthly_sales : 0
         * promotion : 0
         * promotion_price : 0
         * promotional : 0
         * shop_check_stock : 1
         * shop_credit_rating : 5
         * shop_direct_sale : 0
         * shop_distance : 1160.4
         * shop_distance_max : 1
         * shop_evaluate_score : 5
         * shop_logo :
         * shop_main_products :
         * shop_minimum_order_amount : 10
         * shop_monthly_sales : 0
         * shop_name : 测试店铺
         * shop_no : 100750
         * shop_operating_status : 1
         * shop_score : 0
         * sku_no : 123456
         */
        private double quantity;//购几件
        /**
         * Every int field starts at 0 and every double at 0.0, so an unset field cannot be told
         * apart from a real zero.
         */
        private int discount;
        private int favorable_rate;
        private String goods_alias;
        private String goods_name;
        /**
         * goods_no and sku_no are both ints; the sample shows them with the same value, but the
         * class keeps them as two fields with no link between them.
         */
        private int goods_no;
        /**
         * goods_original_price, goods_price, member_price and promotion_price are each stored as
         * given; nothing here chooses which one applies or compares them.
         */
        private double goods_original_price;
        /**
         * The sample shows an empty string here, so a row can carry an empty picture value rather
         * than null.
         */
        private String goods_pic;
        private double goods_price;
        private int goods_price_type;
        private String goods_unit;
        /**
         * Not in the sample; null until set.
         */
        private String goods_unit_remark;
        private double member_price;
        private int monthly_sales;
        /**
         * promotion and promotional are two separate ints, both 0 in the sample, with no code here
         * tying them together.
         */
        private int promotion;
        private double promotion_price;
        private int promotional;
        private int shop_check_stock;
        private int shop_credit_rating;
        private int shop_direct_sale;
        /**
         * A double, so a fractional distance like the sample's 1160.4 keeps its fraction;
         * shop_distance_max beside it is an int.
         */
        private double shop_distance;
        private int shop_distance_max;
        /**
         * shop_evaluate_score is a double while shop_score is an int, so only the first holds
         * fractional scores.
         */
        private double shop_evaluate_score;
        private String shop_logo;
        private String shop_main_products;
        /**
         * An int, so a minimum order amount with a fractional part cannot be held here, unlike
         * goods_price.
         */
        private int shop_minimum_order_amount;
        private int shop_monthly_sales;
        private String shop_name;
        private int shop_no;
        /**
         * Starts at 0 when unset; nothing here maps its values to meanings.
         */
        private int shop_operating_status;
        private int shop_score;
        private int sku_no;

        //凭证
        private List<String> vouchers;

        /**
         * quantity is the one item count kept as a double, so fractional quantities such as 0.5
         * can be stored; it starts at 0.0 and is absent from the sample.
         */
        public double getQuantity() {
            return quantity;
        }

        /**
         * No check on the value: zero or negative quantities are stored as given.
         */
        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getFavorable_rate() {
            return favorable_rate;
        }

        public void setFavorable_rate(int favorable_rate) {
            this.favorable_rate = favorable_rate;
        }

        public String getGoods_alias() {
            return goods_alias;
        }

        public void setGoods_alias(String goods_alias) {
            this.goods_alias = goods_alias;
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

        /**
         * Stores the value with no rounding, so 12.25 stays 12.25 within double precision.
         */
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

        public double getMember_price() {
            return member_price;
        }

        public void setMember_price(double member_price) {
            this.member_price = member_price;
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

        public int getPromotional() {
            return promotional;
        }

        public void setPromotional(int promotional) {
            this.promotional = promotional;
        }

        public int getShop_check_stock() {
            return shop_check_stock;
        }

        /**
         * An int rather than a boolean, so any integer can be stored; the sample shows 1.
         */
        public void setShop_check_stock(int shop_check_stock) {
            this.shop_check_stock = shop_check_stock;
        }

        public int getShop_credit_rating() {
            return shop_credit_rating;
        }

        public void setShop_credit_rating(int shop_credit_rating) {
            this.shop_credit_rating = shop_credit_rating;
        }

        public int getShop_direct_sale() {
            return shop_direct_sale;
        }

        public void setShop_direct_sale(int shop_direct_sale) {
            this.shop_direct_sale = shop_direct_sale;
        }

        public double getShop_distance() {
            return shop_distance;
        }

        public void setShop_distance(double shop_distance) {
            this.shop_distance = shop_distance;
        }

        public int getShop_distance_max() {
            return shop_distance_max;
        }

        public void setShop_distance_max(int shop_distance_max) {
            this.shop_distance_max = shop_distance_max;
        }

        public double getShop_evaluate_score() {
            return shop_evaluate_score;
        }

        public void setShop_evaluate_score(double shop_evaluate_score) {
            this.shop_evaluate_score = shop_evaluate_score;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_main_products() {
            return shop_main_products;
        }

        public void setShop_main_products(String shop_main_products) {
            this.shop_main_products = shop_main_products;
        }

        public int getShop_minimum_order_amount() {
            return shop_minimum_order_amount;
        }

        public void setShop_minimum_order_amount(int shop_minimum_order_amount) {
            this.shop_minimum_order_amount = shop_minimum_order_amount;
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

        /**
         * shop_no is an int here, while SearchBean keeps shopNo as an Integer that can be null.
         */
        public void setShop_no(int shop_no) {
            this.shop_no = shop_no;
        }

        public int getShop_operating_status() {
            return shop_operating_status;
        }

        public void setShop_operating_status(int shop_operating_status) {
            this.shop_operating_status = shop_operating_status;
        }

        public int getShop_score() {
            return shop_score;
        }

        public void setShop_score(int shop_score) {
            this.shop_score = shop_score;
        }

        public int getSku_no() {
            return sku_no;
        }

        /**
         * sku_no is an int here but a String in PickGoodsCodeBean, so moving a value between them
         * needs a conversion.
         */
        public void setSku_no(int sku_no) {
            this.sku_no = sku_no;
        }

        /**
         * Returns null unless setGoods_unit_remark has been called.
         */
        public String getGoods_unit_remark() {
            return goods_unit_remark;
        }

        public void setGoods_unit_remark(String goods_unit_remark) {
            this.goods_unit_remark = goods_unit_remark;
        }

        public List<String> getVouchers() {
            return vouchers;
        }

        /**
         * Stores the given list itself, not a copy; the field is null until this is called.
         */
        public void setVouchers(List<String> vouchers) {
            this.vouchers = vouchers;
        }
    }
}
