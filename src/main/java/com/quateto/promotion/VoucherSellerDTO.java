/*
 * Holds one seller's voucher summary: seller number and name, voucher amount, voucher count and
 * settle amount. Every field, counts and amounts included, is a String, so callers must parse them
 * before doing arithmetic, and no numeric format is enforced here.
 */
package com.quateto.promotion;

public class VoucherSellerDTO {

    private String sellerNo;
    private String sellerName;
    private String voucherAmount;
    /**
     * The count is kept as text and stays null until set.
     */
    private String voucherCount;
    private String settleAmount;

    public String getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(String sellerNo) {
        this.sellerNo = sellerNo;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public String getVoucherCount() {
        return voucherCount;
    }

    public void setVoucherCount(String voucherCount) {
        this.voucherCount = voucherCount;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }
}
