/*
 * Holds a product detail as plain fields with getters and setters that only read and write them.
 * The data nests three levels. The outer object carries product and shop fields plus three picture
 * lists. goods_spec holds GoodsSpecBean entries with prices, pictures and quantity, and each
 * spec's pack_fees holds PackFeesBean entries. Every numeric field is primitive, so it reads 0
 * until set, while every String and List reads null. Field and accessor names keep their
 * snake_case spelling, so getters such as getGoods_name expose properties under those same names.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * Instances are built empty by the default constructor and filled only through setters. Nothing
 * here checks values against each other.
 */
public class GoodsDetailBean {

    private String brand;
    /**
     * check_stock is an int, not a boolean, and no code here limits it to 0 or 1.
     */
    private int check_stock;
    private int evaluate_count;
    private int favorable_rate;
    private String goods_alias;
    private String goods_intro;
    private String goods_name;
    /**
     * goods_no and shop_no are int, so an unset value reads 0, whereas the Integer fields goodsNo
     * and shopNo in Goods read null. An unset 0 can't be told apart from a real 0.
     */
    private int goods_no;
    private int goods_type_no;
    /**
     * green_status, no_pollution_status and organic_status are ints, while Goods uses the booleans
     * green, organic and noPollution. Any copy between the two classes has to choose which int
     * values count as true.
     */
    private int green_status;
    /**
     * This amount is a double, so sums of such values carry binary rounding. For example, 0.1 +
     * 0.2 gives 0.30000000000000004, so comparing a total against it needs rounding or a
     * tolerance.
     */
    private double minimum_order_amount;
    private int monthly_sales;
    private int no_pollution_status;
    private int operating_status;
    private int organic_status;
    private String producing_area;
    private int quality_guarantee_period;
    private String shop_name;
    private int shop_no;
    private String shop_phone;
    /**
     * standard_status is an int here but a String (standardStatus) in Goods, so copying between
     * them needs a conversion.
     */
    private int standard_status;
    private int total_sales;
    private int weekly_sales;
    /**
     * All three picture lists start null, so callers that iterate them need a null check.
     */
    private List<String> goods_pics_green;
    private List<String> goods_pics_no_pollution;
    private List<String> goods_pics_organic;
    /**
     * goods_spec starts null, and each element holds its values in the nested class below.
     */
    private List<GoodsSpecBean> goods_spec;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getCheck_stock() {
        return check_stock;
    }

    public void setCheck_stock(int check_stock) {
        this.check_stock = check_stock;
    }

    public int getEvaluate_count() {
        return evaluate_count;
    }

    public void setEvaluate_count(int evaluate_count) {
        this.evaluate_count = evaluate_count;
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

    public int getGoods_type_no() {
        return goods_type_no;
    }

    public void setGoods_type_no(int goods_type_no) {
        this.goods_type_no = goods_type_no;
    }

    public int getGreen_status() {
        return green_status;
    }

    public void setGreen_status(int green_status) {
        this.green_status = green_status;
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

    public int getNo_pollution_status() {
        return no_pollution_status;
    }

    public void setNo_pollution_status(int no_pollution_status) {
        this.no_pollution_status = no_pollution_status;
    }

    public int getOperating_status() {
        return operating_status;
    }

    public void setOperating_status(int operating_status) {
        this.operating_status = operating_status;
    }

    public int getOrganic_status() {
        return organic_status;
    }

    public void setOrganic_status(int organic_status) {
        this.organic_status = organic_status;
    }

    public String getProducing_area() {
        return producing_area;
    }

    public void setProducing_area(String producing_area) {
        this.producing_area = producing_area;
    }

    public int getQuality_guarantee_period() {
        return quality_guarantee_period;
    }

    public void setQuality_guarantee_period(int quality_guarantee_period) {
        this.quality_guarantee_period = quality_guarantee_period;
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

    public int getStandard_status() {
        return standard_status;
    }

    public void setStandard_status(int standard_status) {
        this.standard_status = standard_status;
    }

    public int getTotal_sales() {
        return total_sales;
    }

    public void setTotal_sales(int total_sales) {
        this.total_sales = total_sales;
    }

    public int getWeekly_sales() {
        return weekly_sales;
    }

    public void setWeekly_sales(int weekly_sales) {
        this.weekly_sales = weekly_sales;
    }

    public List<String> getGoods_pics_green() {
        return goods_pics_green;
    }

    public void setGoods_pics_green(List<String> goods_pics_green) {
        this.goods_pics_green = goods_pics_green;
    }

    public List<String> getGoods_pics_no_pollution() {
        return goods_pics_no_pollution;
    }

    public void setGoods_pics_no_pollution(List<String> goods_pics_no_pollution) {
        this.goods_pics_no_pollution = goods_pics_no_pollution;
    }

    public List<String> getGoods_pics_organic() {
        return goods_pics_organic;
    }

    public void setGoods_pics_organic(List<String> goods_pics_organic) {
        this.goods_pics_organic = goods_pics_organic;
    }

    public List<GoodsSpecBean> getGoods_spec() {
        return goods_spec;
    }

    /**
     * This stores the caller's list itself, not a copy, so later changes to that list show through
     * getGoods_spec as well. The same holds for every List setter in this file.
     */
    public void setGoods_spec(List<GoodsSpecBean> goods_spec) {
        this.goods_spec = goods_spec;
    }

    /**
     * The class is static nested, so it holds no reference to a GoodsDetailBean and can be created
     * on its own with new GoodsDetailBean.GoodsSpecBean().
     */
    public static class GoodsSpecBean {

        private double goods_original_price;
        private String goods_pic;
        private double goods_price;
        private int goods_price_type;
        private String goods_unit;
        private String goods_unit_remark;
        /**
         * is_focused is an int here, while Goods keeps focused as a nullable Boolean.
         */
        private int is_focused;
        private double member_price;
        /**
         * All four prices are primitive doubles, so an unset promotion or member price reads 0.0,
         * not null. Goods keeps these as Double and returns null when unset.
         */
        private double promotion_price;
        /**
         * quantity is an int here, while Goods.getQuantity returns a Double and PackFeesBean below
         * uses a double. Copying 2.5 into this field needs a cast, which drops the fraction and
         * leaves 2.
         */
        private int quantity;
        private int sku_no;
        private List<String> goods_certification_pics;
        private List<String> goods_pics;
        /**
         * pack_fees starts null and, once set, holds PackFeesBean entries.
         */
        private List<PackFeesBean> pack_fees;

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

        public int getIs_focused() {
            return is_focused;
        }

        public void setIs_focused(int is_focused) {
            this.is_focused = is_focused;
        }

        public double getMember_price() {
            return member_price;
        }

        public void setMember_price(double member_price) {
            this.member_price = member_price;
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

        public int getSku_no() {
            return sku_no;
        }

        public void setSku_no(int sku_no) {
            this.sku_no = sku_no;
        }

        public String getGoods_unit_remark() {
            return goods_unit_remark;
        }

        public void setGoods_unit_remark(String goods_unit_remark) {
            this.goods_unit_remark = goods_unit_remark;
        }

        public List<String> getGoods_certification_pics() {
            return goods_certification_pics;
        }

        public void setGoods_certification_pics(List<String> goods_certification_pics) {
            this.goods_certification_pics = goods_certification_pics;
        }

        public List<String> getGoods_pics() {
            return goods_pics;
        }

        public void setGoods_pics(List<String> goods_pics) {
            this.goods_pics = goods_pics;
        }

        public List<PackFeesBean> getPack_fees() {
            return pack_fees;
        }

        public void setPack_fees(List<PackFeesBean> pack_fees) {
            this.pack_fees = pack_fees;
        }

        /**
         * The class is static nested inside GoodsSpecBean, so it is built as new
         * GoodsDetailBean.GoodsSpecBean.PackFeesBean() without any outer instance.
         */
        public static class PackFeesBean {

            /**
             * amount and quantity are independent doubles, and no method here combines them into a
             * total.
             */
            private double amount;
            private String fee_name;
            private String pack_unit;
            private double quantity;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getFee_name() {
                return fee_name;
            }

            public void setFee_name(String fee_name) {
                this.fee_name = fee_name;
            }

            public String getPack_unit() {
                return pack_unit;
            }

            public void setPack_unit(String pack_unit) {
                this.pack_unit = pack_unit;
            }

            public double getQuantity() {
                return quantity;
            }

            public void setQuantity(double quantity) {
                this.quantity = quantity;
            }
        }
    }
}
