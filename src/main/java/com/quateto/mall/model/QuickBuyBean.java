/*
 * Pairs one shop with a list of goods; the goods type adds nothing to SearchGoodsBean.ListBean, so
 * goods here carry exactly that type's fields.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 再次购买（order/quickbuy）：订单的门店和商品。
 */
public class QuickBuyBean {

    private ShopBean shop;
    private List<GoodsBean> goods;

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * 订单中的一个商品，字段与搜索结果的商品相同；quantity 为购买数量。
     */
    public static class GoodsBean extends SearchGoodsBean.ListBean {
    }

    /**
     * Shop settings carried alongside the goods: number, name, a stock-check flag and a minimum
     * order amount.
     */
    public static class ShopBean {

        private int shop_no;
        private String shop_name;
        /**
         * An int flag rather than a boolean; defaults to 0 until set.
         */
        private int check_stock;
        /**
         * A double defaulting to 0.0, so an unset bean reads as a minimum of 0.0 and any
         * non-negative total meets it.
         */
        private double minimum_order_amount;

        public int getShop_no() {
            return shop_no;
        }

        public void setShop_no(int shop_no) {
            this.shop_no = shop_no;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getCheck_stock() {
            return check_stock;
        }

        public void setCheck_stock(int check_stock) {
            this.check_stock = check_stock;
        }

        public double getMinimum_order_amount() {
            return minimum_order_amount;
        }

        public void setMinimum_order_amount(double minimum_order_amount) {
            this.minimum_order_amount = minimum_order_amount;
        }
    }
}
