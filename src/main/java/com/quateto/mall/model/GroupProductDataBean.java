/*
 * Carries one page of group-buy listings: the total and pages counters sit beside a list of
 * ListBean rows and a list of CataloguesBean entries. The outer class and both nested classes
 * implement Serializable. The nested classes are static, so they serialize without an enclosing
 * instance. Serialization still succeeds only if the assigned List implementations and their
 * elements are serializable. Setters keep the list references passed in, so later changes to a
 * caller's list show through the getters.
 */
package com.quateto.mall.model;

import java.io.Serializable;
import java.util.List;

public class GroupProductDataBean implements Serializable {

    /**
     * Neither counter is derived from the list. A list of 10 rows can sit beside a total of 0 if
     * only the list was set.
     */
    private int total;
    private int pages;
    /**
     * Null until set, so callers iterating the getter's result must handle null as well as an
     * empty list.
     */
    private List<ListBean> list;
    private List<CataloguesBean> catalogues;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    public void setCatalogues(List<CataloguesBean> catalogues) {
        this.catalogues = catalogues;
    }

    /**
     * One listing row whose fields are independent values with no cross-checks. An unset number
     * reads as 0 and unset text reads as null.
     */
    public static class ListBean implements Serializable {

        private int shop_no;
        private int tuan_no;
        private String shop_name;
        /**
         * A long that stays at its assigned value; nothing in this row updates it.
         */
        private long remaining_time;
        /**
         * An int with no range enforced. Any value, including negatives or values above 100, is
         * stored as given.
         */
        private int sales_progress;
        private String goods_unit;
        /**
         * A double here, whereas the detail model keeps its field of the same name as a String.
         * Moving a value between the two needs a parse or format step.
         */
        private double tuan_price;
        private int tuan_status;
        /**
         * The caller's list reference is stored as is and is null until set.
         */
        private List<String> shop_tags;
        private String shop_main_products;
        private String tuan_title;
        private String tuan_desc;
        private String tuan_logo;

        public int getTuan_status() {
            return tuan_status;
        }

        public void setTuan_status(int tuan_status) {
            this.tuan_status = tuan_status;
        }

        public String getTuan_logo() {
            return tuan_logo;
        }

        public void setTuan_logo(String tuan_logo) {
            this.tuan_logo = tuan_logo;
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

        public int getTuan_no() {
            return tuan_no;
        }

        public void setTuan_no(int tuan_no) {
            this.tuan_no = tuan_no;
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

        public int getSales_progress() {
            return sales_progress;
        }

        public void setSales_progress(int sales_progress) {
            this.sales_progress = sales_progress;
        }

        public List<String> getShop_tags() {
            return shop_tags;
        }

        public void setShop_tags(List<String> shop_tags) {
            this.shop_tags = shop_tags;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public double getTuan_price() {
            return tuan_price;
        }

        public void setTuan_price(double tuan_price) {
            this.tuan_price = tuan_price;
        }

    }

    /**
     * A catalogue entry pairing an int number with a display name. Uniqueness of numbers is not
     * checked across the catalogues list, so duplicate entries are kept.
     */
    public static class CataloguesBean implements Serializable {

        private int catalogue_no;
        private String catalogue_name;

        public int getCatalogue_no() {
            return catalogue_no;
        }

        public void setCatalogue_no(int catalogue_no) {
            this.catalogue_no = catalogue_no;
        }

        public String getCatalogue_name() {
            return catalogue_name;
        }

        public void setCatalogue_name(String catalogue_name) {
            this.catalogue_name = catalogue_name;
        }
    }
}
