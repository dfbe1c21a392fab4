/*
 * Models an order as three nested levels. The outer class holds buyer, delivery, amount and status
 * fields plus a list of ShopsBean entries. Each ShopsBean holds shop data plus a list of GoodsBean
 * lines, and each GoodsBean holds booking and sale figures for one item. The nested types are
 * static, so they are created as MainOrderDetailBean.ShopsBean and
 * MainOrderDetailBean.ShopsBean.GoodsBean without an outer instance. No level sums or checks
 * another, and none of these classes implements Serializable.
 */
package com.quateto.mall.model;

import java.util.List;

public class MainOrderDetailBean {

    private String buyer_contacts;
    private String buyer_contacts_phone;
    private String delivery_address;
    /**
     * An int here, while ShopsBean keeps its fee as a double. Assigning a shop fee of 5.5 to this
     * field needs a cast, and (int) 5.5 truncates it to 5.
     */
    private int delivery_fee;
    private double discount_amount;
    private String expected_delivery_time;
    /**
     * Not recomputed from sale_amount, discount_amount or the shops list. Shops with order amounts
     * of 30 and 20 leave this at its own set value rather than 50.
     */
    private double order_amount;
    private String order_no;
    /**
     * A raw int code with no constants here; it reads 0 when unset.
     */
    private int order_status;
    /**
     * Order and expected delivery times are plain text that is never parsed, and each reads null
     * when unset.
     */
    private String order_time;
    private double prepay_amount;
    /**
     * A long with no unit fixed here. It keeps its assigned value and does not count down.
     */
    private long remaining_time;
    private double sale_amount;
    /**
     * Null until set. The setter keeps the caller's list reference, so edits to that list are
     * visible through getShops.
     */
    private List<ShopsBean> shops;

    public String getBuyer_contacts() {
        return buyer_contacts;
    }

    public void setBuyer_contacts(String buyer_contacts) {
        this.buyer_contacts = buyer_contacts;
    }

    public String getBuyer_contacts_phone() {
        return buyer_contacts_phone;
    }

    public void setBuyer_contacts_phone(String buyer_contacts_phone) {
        this.buyer_contacts_phone = buyer_contacts_phone;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public int getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(int delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getExpected_delivery_time() {
        return expected_delivery_time;
    }

    public void setExpected_delivery_time(String expected_delivery_time) {
        this.expected_delivery_time = expected_delivery_time;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public double getPrepay_amount() {
        return prepay_amount;
    }

    public void setPrepay_amount(double prepay_amount) {
        this.prepay_amount = prepay_amount;
    }

    public long getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public double getSale_amount() {
        return sale_amount;
    }

    public void setSale_amount(double sale_amount) {
        this.sale_amount = sale_amount;
    }

    public List<ShopsBean> getShops() {
        return shops;
    }

    public void setShops(List<ShopsBean> shops) {
        this.shops = shops;
    }

    /**
     * One shop's share of the order. Its order_amount and prepay_amount are independent of its
     * goods list and of the outer totals.
     */
    public static class ShopsBean {

        private double delivery_fee;
        private int delivery_type;
        private double order_amount;
        /**
         * A raw int code, like delivery_type. No constants or checks define which values are
         * allowed.
         */
        private int pay_type;
        private double prepay_amount;
        private String remark;
        private String shop_logo;
        private String shop_name;
        private int shop_no;
        private String shop_phone;
        /**
         * Null until set and stored by reference, like the outer shops list.
         */
        private List<GoodsBean> goods;

        public double getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(double delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public int getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(int delivery_type) {
            this.delivery_type = delivery_type;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public double getPrepay_amount() {
            return prepay_amount;
        }

        public void setPrepay_amount(double prepay_amount) {
            this.prepay_amount = prepay_amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One item line that holds two parallel price, quantity and amount triples, one for
         * booking and one for sale. Neither amount is derived: a booking_price of 2.5 with a
         * booking_quantity of 4 leaves booking_amount at its set value, not 10, unless a caller
         * sets it.
         */
        public static class GoodsBean {

            private double booking_amount;
            private double booking_price;
            /**
             * Quantities are doubles, so fractional values such as 0.5 are kept. Sale and booking
             * quantities may differ freely.
             */
            private double booking_quantity;
            private String goods_name;
            private int goods_no;
            private String goods_unit;
            private String remark;
            /**
             * An int kept as a plain number. No mapping of its values exists in this class, so
             * code reading it decides what each value means.
             */
            private int returnable;
            private double sale_amount;
            private double sale_price;
            private double sale_quantity;
            /**
             * Separate from goods_no, and no relation between the two numbers is checked.
             */
            private int sku_no;
            /**
             * The mixed-case name is used as it stands. Introspection derives the property name
             * order_qualificationPictures from the accessor, so renaming either changes that
             * property. The field is null until set.
             */
            private List<String> order_qualificationPictures;
            private String goods_pic;

            public String getGoods_pic() {
                return goods_pic;
            }

            public void setGoods_pic(String goods_pic) {
                this.goods_pic = goods_pic;
            }

            public List<String> getOrder_qualificationPictures() {
                return order_qualificationPictures;
            }

            public void setOrder_qualificationPictures(List<String> order_qualificationPictures) {
                this.order_qualificationPictures = order_qualificationPictures;
            }

            public double getBooking_amount() {
                return booking_amount;
            }

            public void setBooking_amount(double booking_amount) {
                this.booking_amount = booking_amount;
            }

            public double getBooking_price() {
                return booking_price;
            }

            public void setBooking_price(double booking_price) {
                this.booking_price = booking_price;
            }

            public double getBooking_quantity() {
                return booking_quantity;
            }

            public void setBooking_quantity(double booking_quantity) {
                this.booking_quantity = booking_quantity;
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

            public String getGoods_unit() {
                return goods_unit;
            }

            public void setGoods_unit(String goods_unit) {
                this.goods_unit = goods_unit;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getReturnable() {
                return returnable;
            }

            public void setReturnable(int returnable) {
                this.returnable = returnable;
            }

            public double getSale_amount() {
                return sale_amount;
            }

            public void setSale_amount(double sale_amount) {
                this.sale_amount = sale_amount;
            }

            public double getSale_price() {
                return sale_price;
            }

            public void setSale_price(double sale_price) {
                this.sale_price = sale_price;
            }

            public double getSale_quantity() {
                return sale_quantity;
            }

            public void setSale_quantity(double sale_quantity) {
                this.sale_quantity = sale_quantity;
            }

            public int getSku_no() {
                return sku_no;
            }

            public void setSku_no(int sku_no) {
                this.sku_no = sku_no;
            }
        }
    }
}
