/*
 * Typed form of the catalogue/home response: four lists at the top, one of them a three-level tree
 * in which CataloguesBean holds ChildrenBeanX entries and those hold ChildrenBean leaves. fastjson
 * fills every level through the setters, matching keys to the accessor names, so renaming a field
 * or accessor drops that value. A list whose key is missing stays null and must be checked before
 * iterating.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 分类页数据（catalogue/home）：类目树、热门类目、热门门店和轮播图。
 */
public class CategoryBean {

    /**
     * First level of the tree; each entry is named by catalogue_name.
     */
    private List<CataloguesBean> catalogues;
    /**
     * TypeHotFragment reads navHotCatalogues straight from the raw JSON as a JSONArray, so it goes
     * through neither this field nor NavHotCataloguesBean.
     */
    private List<NavHotCataloguesBean> navHotCatalogues;
    private List<HotShopsBean> hotShops;
    /**
     * Each banner has the same img and link pair as CommonJumpBean but is a separate type.
     */
    private List<NavBannerBean> navBanner;

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    public void setCatalogues(List<CataloguesBean> catalogues) {
        this.catalogues = catalogues;
    }

    public List<NavHotCataloguesBean> getNavHotCatalogues() {
        return navHotCatalogues;
    }

    public void setNavHotCatalogues(List<NavHotCataloguesBean> navHotCatalogues) {
        this.navHotCatalogues = navHotCatalogues;
    }

    public List<HotShopsBean> getHotShops() {
        return hotShops;
    }

    public void setHotShops(List<HotShopsBean> hotShops) {
        this.hotShops = hotShops;
    }

    public List<NavBannerBean> getNavBanner() {
        return navBanner;
    }

    public void setNavBanner(List<NavBannerBean> navBanner) {
        this.navBanner = navBanner;
    }

    /**
     * 一级类目
     */
    public static class CataloguesBean {

        private String catalogue_name;
        /**
         * Second level of the tree; null when the server omits children for this entry.
         */
        private List<ChildrenBeanX> children;

        public String getCatalogue_name() {
            return catalogue_name;
        }

        public void setCatalogue_name(String catalogue_name) {
            this.catalogue_name = catalogue_name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * 二级类目；selected 为界面上的选中状态。
         */
        public static class ChildrenBeanX {

            private String catalogue_name;
            private List<ChildrenBean> children;
            /**
             * Starts false on every parse unless the JSON carries a selected key, so any chosen
             * state is lost when the data is fetched again.
             */
            private boolean selected;

            public String getCatalogue_name() {
                return catalogue_name;
            }

            public void setCatalogue_name(String catalogue_name) {
                this.catalogue_name = catalogue_name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Leaf of the tree: it has no children list and is the only level with a catalogue_no.
             */
            public static class ChildrenBean {

                private String catalogue_name;
                /**
                 * An int, so a missing key reads as 0 and cannot be told apart from a real 0.
                 */
                private int catalogue_no;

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
            }
        }
    }

    /**
     * One shop in hotShops; its primitive fields default to 0 when their keys are absent.
     */
    public static class HotShopsBean {

        private int shop_no;
        private String shop_name;
        private String shop_logo;
        /**
         * A float, so fractional scores such as 4.5 are kept.
         */
        private float evaluate_score;
        private int monthly_sales;
        private String main_products;
        /**
         * Raw int; nothing in this class gives its values a meaning.
         */
        private int promotion;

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

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public float getEvaluate_score() {
            return evaluate_score;
        }

        public void setEvaluate_score(float evaluate_score) {
            this.evaluate_score = evaluate_score;
        }

        public int getMonthly_sales() {
            return monthly_sales;
        }

        public void setMonthly_sales(int monthly_sales) {
            this.monthly_sales = monthly_sales;
        }

        public String getMain_products() {
            return main_products;
        }

        public void setMain_products(String main_products) {
            this.main_products = main_products;
        }

        public int getPromotion() {
            return promotion;
        }

        public void setPromotion(int promotion) {
            this.promotion = promotion;
        }
    }

    /**
     * One entry of navBanner, read as two strings.
     */
    public static class NavBannerBean {

        private String img;
        private String link;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * 热门类目标签；link 形如 typesearch:<catalogue_no>。
     */
    public static class NavHotCataloguesBean {

        private String title;
        /**
         * Kept as the whole string; nothing here splits it into its parts.
         */
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
