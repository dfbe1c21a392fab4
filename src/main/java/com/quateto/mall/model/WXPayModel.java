/*
 * Holds the answer to a pay request: the pay number, two amounts and the shop name for display,
 * and under xData the parameters a payment client needs to start paying. The nested bean keeps
 * fields for WeChat, Alipay and the bank cashier side by side. Which of them are filled depends on
 * the way of paying, so any of them may be null. fastjson fills the fields through the getter and
 * setter pairs.
 */
package com.quateto.mall.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 支付信息（order/pay 等）：支付单号、订单金额、实付金额、收款门店和支付参数。
 */
public class WXPayModel {

    private String pay_no;
    /**
     * Amounts are binary doubles, so a key missing from the JSON leaves 0.0, never null, and sums
     * of them can pick up float error.
     */
    private double order_amount;
    /**
     * May differ from order_amount, for example after discounts, so show this one as the sum to
     * pay.
     */
    private double payment_amount;
    private String shop_name;
    /**
     * Null when the response carries no parameter object, so check it before reading any payment
     * field.
     */
    private XDataBean xData;

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public double getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(double payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public XDataBean getXData() {
        return xData;
    }

    public void setXData(XDataBean xData) {
        this.xData = xData;
    }

    /**
     * 支付参数：微信（appid、partnerid、prepayid、package、noncestr、timestamp、sign）、
     * 支付宝（qrCode）、建行收银台（py_ordr_no、cshdk_url）。
     */
    public static class XDataBean {

        /**
         * Each of these strings stays null unless the response carries its key.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key "package" is a Java keyword, so the field is named packageX and this
         * annotation maps the key onto it.
         */
        @JSONField(name = "package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as text, so the value given to the payment client is exactly the one received, with
         * no number conversion.
         */
        private String timestamp;
        private String sign;
        /**
         * Only the Alipay way fills this; with the WeChat fields it stays null.
         */
        private String qrCode;
        /**
         * Filled, with cshdk_url, for the bank cashier way of paying.
         */
        private String py_ordr_no;
        private String cshdk_url;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getPy_ordr_no() {
            return py_ordr_no;
        }

        public void setPy_ordr_no(String py_ordr_no) {
            this.py_ordr_no = py_ordr_no;
        }

        public String getCshdk_url() {
            return cshdk_url;
        }

        public void setCshdk_url(String cshdk_url) {
            this.cshdk_url = cshdk_url;
        }
    }
}
