/*
 * The outer class has no members; all data lives in the static nested ResultBean. Because
 * ResultBean is static and Serializable, it serializes without any outer instance, and its fields
 * are Strings, ints and a boolean, all serializable.
 */
package com.quateto.mall.model;

import java.io.Serializable;

/**
 * 支付页的未使用优惠券（promotion/record/unused/list）。
 */
public class PromotionDataBean {

    /**
     * 一张可用于支付的券记录；sub_no 为券记录编号，select 为界面上的选中状态。
     */
    public static class ResultBean implements Serializable {

        private String sub_no;
        private String title;
        private String description;
        /**
         * Amounts are strings here, unlike FreightTicketBean's doubles, so any arithmetic needs
         * Double.parseDouble first, which throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String denomination;
        private String order_amount;
        /**
         * Dates are plain strings; no parsing or range check happens in this class.
         */
        private String begin_date;
        private String end_date;
        /**
         * Int codes that default to 0 until set; their meanings are not defined in this class.
         */
        private int status;
        private int voucher_type;
        private int use_scope;
        /**
         * Defaults to false; since it is not transient, the selection state travels with the bean
         * when it is serialized.
         */
        private boolean select;

        public String getSub_no() {
            return sub_no;
        }

        public void setSub_no(String sub_no) {
            this.sub_no = sub_no;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVoucher_type() {
            return voucher_type;
        }

        public void setVoucher_type(int voucher_type) {
            this.voucher_type = voucher_type;
        }

        public int getUse_scope() {
            return use_scope;
        }

        public void setUse_scope(int use_scope) {
            this.use_scope = use_scope;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
