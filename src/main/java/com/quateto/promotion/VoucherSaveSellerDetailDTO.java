/*
 * Pairs an order number with a voucher amount, both held as plain strings with no parsing or
 * format check.
 */
package com.quateto.promotion;

public class VoucherSaveSellerDetailDTO {

    private String orderNo;
    private String voucherAmount;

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
}
