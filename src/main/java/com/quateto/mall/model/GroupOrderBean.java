/*
 * Wraps a total count and a list of group-buy order rows; the row type adds nothing to
 * GroupOrderDetailBean, so a row has exactly that type's fields.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 团购订单列表（tuan/order/list）。
 */
public class GroupOrderBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 团购订单列表的一行，与团购订单详情是同一记录。
     */
    public static class ListBean extends GroupOrderDetailBean {
    }
}
