/*
 * Holds one product's current listing as flat fields: stock and shelf state, four price variants,
 * shop identity and a list of pack-fee entries. Every setter stores its argument as given and no
 * getter computes anything, so totals, availability decisions and fee sums are all made outside.
 * The fields overlap heavily with CarCacheBean.CarCacheShop.CarCacheGoods, but the two types are
 * unrelated, so moving data between them means copying field by field.
 */
package com.quateto.mall.model;

import java.util.List;

public class CheckGoodsBean {

    /**
     * check_stock : 0
     * goods_name : 国产刺身全熟冰鲜多宝鱼
     * goods_no : 100380
     * goods_original_price : 0
     * goods_price : 24.99
     * goods_price_type : 1
     * goods_unit : 斤
     * member_price : 0
     * minimum_order_amount : 0
     * operating_status : 1
     * promotion_price : 0
     * quantity : 9
     * shelf_status : 0
     * shop_catalogue_no : 2334704
     * shop_no : 289452
     * sku_no : 128333
     * pack_fees : [{"amount":0.2,"fee_name":"包装费","pack_unit":"个","quantity":2}]
     */

    private int check_stock;
    private String goods_name;
    private int goods_no;
    private double goods_original_price;
    private String goods_pic;
    /**
     * goods_price, goods_original_price, promotion_price and member_price are independent doubles.
     * Nothing here tells a zero apart from an unset value or picks which price applies.
     */
    private double goods_price;
    private int goods_price_type;
    private String goods_unit;
    private double member_price;
    private double minimum_order_amount;
    /**
     * operating_status and shelf_status start at 0 here, whereas the cart goods class initialises
     * both to 1, so copying from a bean of this class that never had them set turns the cart
     * entry's values to 0.
     */
    private int operating_status;
    private double promotion_price;
    /**
     * quantity is a double here but an int in AlwaysBuyGoodsBean, so moving a value of 2.5 into
     * that class needs a cast that truncates it to 2.
     */
    private double quantity;
    private int shelf_status;
    /**
     * shop_catalogue_no is a primitive int, while Catalogue keeps its number as a nullable
     * Integer; comparing the two with == unboxes the Integer and throws NullPointerException when
     * it is null.
     */
    private int shop_catalogue_no;
    /**
     * shop_logo, shop_name, shop_phone and goods_pic are not keys in the sample above, so input
     * shaped exactly like it leaves them null.
     */
    private String shop_logo;
    private String shop_name;
    private int shop_no;
    private String shop_phone;
    private int sku_no;
    /**
     * pack_fees starts null, so a product delivered without fees returns null from getPack_fees
     * rather than an empty list.
     */
    private List<PackFeesBean> pack_fees;

    public int getCheck_stock() {
        return check_stock;
    }

    public void setCheck_stock(int check_stock) {
        this.check_stock = check_stock;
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

    public int getOperating_status() {
        return operating_status;
    }

    public void setOperating_status(int operating_status) {
        this.operating_status = operating_status;
    }

    public double getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(double promotion_price) {
        this.promotion_price = promotion_price;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public int getShelf_status() {
        return shelf_status;
    }

    public void setShelf_status(int shelf_status) {
        this.shelf_status = shelf_status;
    }

    public int getShop_catalogue_no() {
        return shop_catalogue_no;
    }

    public void setShop_catalogue_no(int shop_catalogue_no) {
        this.shop_catalogue_no = shop_catalogue_no;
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

    public List<PackFeesBean> getPack_fees() {
        return pack_fees;
    }

    public void setPack_fees(List<PackFeesBean> pack_fees) {
        this.pack_fees = pack_fees;
    }

    /**
     * Unlike the cart's PackFeesBean with the same four fields, this class is not Serializable, so
     * it cannot sit inside the serialized cart tree directly. amount and quantity are stored
     * separately and never multiplied here, so the sample's 0.2 and 2 remain two numbers until
     * some caller combines them.
     */
    public static class PackFeesBean {
        /**
         * amount : 0.2
         * fee_name : 包装费
         * pack_unit : 个
         * quantity : 2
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
