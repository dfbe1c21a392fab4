/*
 * Holds a shop's goods listing as two lists, catalogue entries and goods entries, each a mutable
 * bean with plain getters and setters and no validation. CatalogueBean and GoodsBean both
 * implement Comparable, so lists of them can be sorted ascending by an int key. Catalogues sort by
 * their own catalogue_no, and goods sort by the first number in their catalogues list. Both beans
 * carry a double count that starts at zero next to the listing data, and CatalogueBean also
 * carries a selected flag.
 */
package com.quateto.mall.model;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Both lists are null until their setters run. The getters hand back the stored list itself, so
 * edits made through a returned list change this bean.
 */
public class ShopGoodsListBean {
    private List<CatalogueBean> catalogue;
    private List<GoodsBean> goods;

    public List<CatalogueBean> getCatalogue() {
        return catalogue;
    }

    public void setCatalogue(List<CatalogueBean> catalogue) {
        this.catalogue = catalogue;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }


    /**
     * The natural order is ascending catalogue_no and no other field takes part, so two entries
     * with the same number compare as equal even when their names differ.
     */
    public static class CatalogueBean implements Comparable<ShopGoodsListBean.CatalogueBean> {

        private boolean selected = false;
        /**
         * A double rather than an int, so it can hold a fractional total; it starts at 0 until a
         * caller sets it.
         */
        private double count = 0d;
        private String catalogue_name;
        private int catalogue_no;
        private int promotion;

        //分类中菜品选中的数量
        public double getCount() {
            return count;
        }

        public void setCount(double count) {
            this.count = count;
        }

        //分类默认未选中
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getCatalogue_name() {
            return catalogue_name;
        }

        public void setCatalogue_name(String catalogue_name) {
            this.catalogue_name = catalogue_name;
        }

        public int getCatalogue_no() {
            return catalogue_no;
        }

        public void setCatalogue_no(int catalogue_no) {
            this.catalogue_no = catalogue_no;
        }

        public int getPromotion() {
            return promotion;
        }

        public void setPromotion(int promotion) {
            this.promotion = promotion;
        }

        @Override
        public int compareTo(@NonNull CatalogueBean catalogueBean) {
            // Uses < and == instead of subtracting the two numbers, so values near
            // Integer.MIN_VALUE or MAX_VALUE cannot overflow into the wrong sign. Example: 3
            // against 5 gives -1, 5 against 5 gives 0, and 7 against 5 gives 1.
            if (this.catalogue_no < catalogueBean.catalogue_no) {
                return -1;
            } else if (this.catalogue_no == catalogueBean.catalogue_no) {
                return 0;
            } else
                return 1;
        }
    }

    /**
     * A goods entry whose specs flag and specsGoods list let it carry further entries of the same
     * type. Unlike CatalogueBean, its sort key comes from a list rather than a single field.
     */
    public static class GoodsBean implements Comparable<GoodsBean> {

        private ShopInfoBean shopInfoBean;
        private boolean specs = false;
        /**
         * Holds nested GoodsBean items, each with its own specsGoods, so data can nest to any
         * depth. It is null until set.
         */
        private List<GoodsBean> specsGoods;
        /**
         * Starts at 0 like CatalogueBean.count. It is a double, as are quantity and monthly_sales
         * in this class.
         */
        private double count = 0d;
        private int type;
        private String goods_name;
        private int goods_no;
        private double goods_original_price;
        private String goods_pic;
        private double goods_price;
        private int goods_price_type;
        private String goods_unit;
        private int is_bargain;
        private double member_price;
        private double monthly_sales;
        private int promotion;
        private double promotion_price;
        private double quantity;
        private int sku_no;
        private String good_unit_remark;
        private String category_name;
        private int favorable_rate;
        //商品所属分类
        private List<Integer> catalogues;
        //购物车备注信息
        private String remark;

        /**
         * A separate int from the catalogues list; compareTo reads only catalogues and never this
         * field.
         */
        private int categoryNo;

        public int getCategoryNo() {
            return categoryNo;
        }

        public void setCategoryNo(int categoryNo) {
            this.categoryNo = categoryNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getCount() {
            return count;
        }

        public void setCount(double count) {
            this.count = count;
        }

        public ShopInfoBean getShopInfoBean() {
            return shopInfoBean;
        }

        public void setShopInfoBean(ShopInfoBean shopInfoBean) {
            this.shopInfoBean = shopInfoBean;
        }

        public boolean isSpecs() {
            return specs;
        }

        public void setSpecs(boolean specs) {
            this.specs = specs;
        }

        public List<GoodsBean> getSpecsGoods() {
            return specsGoods;
        }

        public void setSpecsGoods(List<GoodsBean> specsGoods) {
            this.specsGoods = specsGoods;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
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

        public int getIs_bargain() {
            return is_bargain;
        }

        public void setIs_bargain(int is_bargain) {
            this.is_bargain = is_bargain;
        }

        public double getMember_price() {
            return member_price;
        }

        public void setMember_price(double member_price) {
            this.member_price = member_price;
        }

        public double getMonthly_sales() {
            return monthly_sales;
        }

        public void setMonthly_sales(double monthly_sales) {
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

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public int getSku_no() {
            return sku_no;
        }

        public void setSku_no(int sku_no) {
            this.sku_no = sku_no;
        }

        public String getGood_unit_remark() {
            return good_unit_remark;
        }

        public void setGood_unit_remark(String good_unit_remark) {
            this.good_unit_remark = good_unit_remark;
        }

        public List<Integer> getCatalogues() {
            return catalogues;
        }

        public void setCatalogues(List<Integer> catalogues) {
            this.catalogues = catalogues;
        }

        /**
         * The sort key is only the first element of catalogues, and later elements are ignored.
         * Example: [2, 7] against [5] gives -1 because 2 < 5. Both lists must be non-null and
         * non-empty, and their first elements non-null, or get(0) or unboxing throws.
         */
        @Override
        public int compareTo(@NonNull GoodsBean goodsBean) {
            // The < operator unboxes both Integer values before comparing, so it compares the
            // numbers themselves.
            if (this.catalogues.get(0) < goodsBean.catalogues.get(0)) {
                return -1;
            } else if (this.catalogues.get(0).intValue() == goodsBean.catalogues.get(0).intValue()) {
                return 0;
            } else
                return 1;

        }
    }
}
