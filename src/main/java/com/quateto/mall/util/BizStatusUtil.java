/*
 * Turns integer status and type codes for orders, statements, returns, invoices and payments into
 * Chinese display labels. Each method is a standalone switch that starts from an empty string, so
 * any code not listed yields "" rather than null or an error. The same number can mean different
 * things in different methods: 40 is awaiting settlement for both orders and returns, but 10 is
 * awaiting acceptance for orders and awaiting review for statements and returns.
 */
package com.quateto.mall.util;

/**
 * 状态判断工具类
 */
public class BizStatusUtil {
    /**
     * 订单状态
     *
     * @param orderStatus
     */
    public static String getOrderStatus(int orderStatus) {
        // Order codes are not contiguous: 11 (awaiting payment) sits between 10 and 20, and 98 and
        // 99 are the cancelled and completed end states, so for example 12 returns "".
        String result = "";
        switch (orderStatus) {
            case 10:
                result = "待接单";
                break;
            case 11:
                result = "待付款";
                break;
            case 20:
                result = "已接单";
                break;
            case 30:
                result = "已发货";
                break;
            case 40:
                result = "待结算";
                break;
            case 41:
                result = "已加入账单";
                break;
            case 99:
                result = "交易完成";
                break;
            case 98:
                result = "交易取消";
                break;
        }
        return result;
    }
    /**
     * 对账单状态
     *
     * @param billStatus
     */
    public static String getBillStatus(int billStatus) {
        // Statement codes run 10, 20, 30 in order: awaiting review, awaiting settlement, settled.
        String result = "";
        switch (billStatus) {
            case 10:
                result = "待审核";
                break;
            case 20:
                result = "待结算";
                break;
            case 30:
                result = "已结算";
                break;
        }
        return result;
    }
    /**
     * 退货单状态
     *
     * @param returnStatus
     */
    public static String getReturnStatus(int returnStatus) {
        // Return codes match the order codes at 40, 41, 98 and 99 but add 97 for rejected, and 30
        // means picked up rather than shipped.
        String result = "";
        switch (returnStatus) {
            case 10:
                result = "待审核";
                break;
            case 20:
                result = "已审核";
                break;
            case 30:
                result = "已揽件";
                break;
            case 40:
                result = "待结算";
                break;
            case 41:
                result = "已加入账单";
                break;
            case 99:
                result = "退换完成";
                break;
            case 98:
                result = "已取消";
                break;
            case 97:
                result = "已拒绝";
                break;
        }
        return result;
    }
    /**
     * 退换货类型
     *
     * @param returnType
     */
    public static String getReturnType(int returnType) {
        // 1 is return and 2 is exchange; 0 or any other value gives "".
        String result = "";
        switch (returnType) {
            case 1:
                result = "退货";
                break;
            case 2:
                result = "换货";
                break;
        }
        return result;
    }
    /**
     * 发票状态
     *
     * @param invoiceStatus
     */
    public static String getInvoiceStatus(int invoiceStatus) {
        // Unlike the other mappers this one starts at 0: 0 means not yet invoiced and 1 means
        // invoiced.
        String result = "";
        switch (invoiceStatus) {
            case 0:
                result = "待开票";
                break;
            case 1:
                result = "已开票";
                break;
        }
        return result;
    }
    /**
     * 支付方式
     * 1：线下支付 2：线上支付
     *
     * @param payWay
     */
    public static String getPayWay(int payWay) {
        String result = "";
        switch (payWay) {
            case 1:
                result = "线下支付";
                break;
            case 2:
                result = "线上支付";
                break;

        }
        return result;
    }
    /**
     * 付款类型
     *
     * @param payMethod
     */
    public static String getPayType(int payMethod) {
        // Payment terms, separate from getPayWay: 10 is cash on delivery, 20 partial prepayment,
        // 30 full prepayment.
        String result = "";
        switch (payMethod) {
            case 10:
                result = "货到付款";
                break;
            case 20:
                result = "部分预付";
                break;
            case 30:
                result = "全部预付";
                break;
        }
        return result;
    }
    /**
     * 发票类型
     * 1：普通发票 2:专用发票
     *
     * @param invoiceType
     */
    public static String getInvoiceType(int invoiceType) {
        // 1 is a VAT ordinary invoice and 2 a VAT special invoice, as in the Javadoc above.
        String result = "";
        switch (invoiceType) {
            case 1:
                result = "增值税普通发票";
                break;
            case 2:
                result = "增值税专用发票";
                break;
        }
        return result;
    }
}
