/*
 * Wraps a list of voucher rows; the row type adds no members, so each row has exactly
 * ActivityCouponBean's fields.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 我的优惠券（promotion/record/list）。
 */
public class PersonVoucherBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 我的一张券，字段与券模板相同。
     */
    public static class ListBean extends ActivityCouponBean {
    }
}
