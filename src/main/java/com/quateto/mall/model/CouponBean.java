/*
 * One page of the coupon list: a total count plus rows. Each ListBean inherits the template fields
 * from ActivityCouponBean, so fastjson fills both inherited and own setters from the same JSON
 * object.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 领券中心的券列表（promotion/voucher/list）。
 */
public class CouponBean {

    /**
     * Read from its own key, independent of how many rows list holds.
     */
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
     * 领券中心的一张券：券模板的字段见 ActivityCouponBean；voucher_avaliable 为 "1" 时已开始领取，
     * percent 为已领取百分比，unused_num 为本人已领未用张数。
     */
    public static class ListBean extends ActivityCouponBean {

        private int available;
        private int percent;
        private int unused_num;
        /**
         * Kept as a String, beside the int available. Its accessor names must match the JSON key
         * exactly for fastjson to fill it.
         */
        private String voucher_avaliable;

        public int getAvailable() {
            return available;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getUnused_num() {
            return unused_num;
        }

        public void setUnused_num(int unused_num) {
            this.unused_num = unused_num;
        }

        public String getVoucher_avaliable() {
            return voucher_avaliable;
        }

        public void setVoucher_avaliable(String voucher_avaliable) {
            this.voucher_avaliable = voucher_avaliable;
        }
    }
}
