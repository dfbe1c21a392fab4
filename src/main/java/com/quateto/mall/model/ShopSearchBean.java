/*
 * Holds one page of goods search results: a page count, a total count and a list of ListBean goods
 * entries. Each entry carries price, sales and stock figures, and a specs flag with an optional
 * nested list of further ListBean entries. Each entry also holds a ShopInfoBean reference. All
 * access goes through plain getters and setters; nothing computes, sorts or validates, and lists
 * come back as the same objects that were set.
 */
package com.quateto.mall.model;

import java.util.List;

public class ShopSearchBean {

    /**
     * Same layout as the counters in ShopListBean: both read 0 until set, and list stays null
     * until its setter runs.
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

    private List<ListBean> list;

    /**
     * Unlike ShopGoodsListBean.GoodsBean, it has no compareTo and no count, remark or catalogues
     * fields. That class's sorting rules therefore do not apply to search results.
     */
    public static class ListBean {
        private boolean specs = false;
        /**
         * Entries of the same type, so nesting can repeat to any depth. The field is spelled
         * specGoods here and specsGoods in GoodsBean, which matters for any code copying between
         * the two.
         */
        private List<ListBean> specGoods;
        private int favorable_rate;
        private String goods_name;
        private int goods_no;
        private double goods_original_price;
        private String goods_pic;
        private double goods_price;
        private int goods_price_type;
        private String goods_unit;
        private double member_price;
        private int monthly_sales;
        private int promotion;
        private double promotion_price;
        /**
         * Sits next to promotion as a second, independent int; this class never sets one from the
         * other.
         */
        private int promotional;
        /**
         * An int here but a double in GoodsBean, so copying a fractional quantity from GoodsBean
         * into this field needs a cast that truncates it (for example, 2.5 becomes 2).
         */
        private int quantity;
        private int sku_no;
        /**
         * Named goods_unit_remark here and good_unit_remark in GoodsBean, so the two fields do not
         * share an accessor name.
         */
        private String goods_unit_remark;
        /**
         * Each result holds its own ShopInfoBean reference, which is Serializable even though this
         * ListBean is not.
         */
        private ShopInfoBean shopInfo;

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public boolean isSpecs() {
            return specs;
        }

        public void setSpecs(boolean specs) {
            this.specs = specs;
        }

        public List<ListBean> getSpecGoods() {
            return specGoods;
        }

        public void setSpecGoods(List<ListBean> specGoods) {
            this.specGoods = specGoods;
        }

        public int getFavorable_rate() {
            return favorable_rate;
        }

        public void setFavorable_rate(int favorable_rate) {
            this.favorable_rate = favorable_rate;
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
    }

}
