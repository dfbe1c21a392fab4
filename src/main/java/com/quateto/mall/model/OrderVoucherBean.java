/*
 * Adds three per-record fields to the coupon model; every other field comes from
 * ActivityCouponBean.
 */
package com.quateto.mall.model;

/**
 * 下单页可选的优惠券记录：券的字段见 ActivityCouponBean；sub_no 为券记录编号，
 * unavailable_reason 为不可用原因，selected 为界面上的选中状态。
 */
public class OrderVoucherBean extends ActivityCouponBean {

    private String sub_no;
    private String unavailable_reason;
    /**
     * Defaults to false and is independent of unavailable_reason, so a voucher carrying a reason
     * can still be marked selected unless the caller checks.
     */
    private boolean selected;

    public String getSub_no() {
        return sub_no;
    }

    public void setSub_no(String sub_no) {
        this.sub_no = sub_no;
    }

    public String getUnavailable_reason() {
        return unavailable_reason;
    }

    public void setUnavailable_reason(String unavailable_reason) {
        this.unavailable_reason = unavailable_reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
