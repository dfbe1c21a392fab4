/*
 * Holds one order's voucher record: order number, voucher amount and creation time, all stored as
 * unparsed strings.
 */
package com.quateto.promotion;

public class VoucherSellerOrderDTO {
    private String orderNo;
    private String voucherAmount;
    /**
     * Creation time is free text; no date format is checked or converted here.
     */
    private String createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
