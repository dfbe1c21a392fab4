/*
 * Carries one page of a money-detail query: a page count, detail rows and monthly summary rows,
 * with both lists typed as the same ListBean. Because one row type serves both kinds, a row of one
 * kind leaves the other kind's fields at their defaults (0, 0.0 or null) unless they are set, and
 * the type field tells a list which layout applies.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 菜金明细（member/list）：list 为明细，bill 为各月汇总。
 */
public class GoodsMoneyDetailBean {

    /**
     * An int page count, 0 until set.
     */
    private int pages;
    /**
     * Both lists are null until set; sharing ListBean lets detail rows and summary rows sit in a
     * single mixed list.
     */
    private List<ListBean> list;
    private List<ListBean> bill;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getBill() {
        return bill;
    }

    public void setBill(List<ListBean> bill) {
        this.bill = bill;
    }

    /**
     * 一条菜金明细（trade_type 1 获得、2 支出），或一个月的汇总（bill_month、income、spend）；
     * type 为列表行类型：0 月汇总，1 明细。
     */
    public static class ListBean {

        private String create_time;
        private String biz_type_name;
        /**
         * An int defaulting to 0, which matches neither the gain value 1 nor the spend value 2, so
         * an unset row is neither.
         */
        private int trade_type;
        private double amount;
        /**
         * Summary-only fields; a detail row leaves them at null and 0.0 unless they are set.
         */
        private String bill_month;
        private double income;
        private double spend;
        /**
         * Defaults to 0, the month-summary value, so a detail row must set it to 1 explicitly or
         * it is treated as a summary.
         */
        private int type;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getBiz_type_name() {
            return biz_type_name;
        }

        public void setBiz_type_name(String biz_type_name) {
            this.biz_type_name = biz_type_name;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getBill_month() {
            return bill_month;
        }

        public void setBill_month(String bill_month) {
            this.bill_month = bill_month;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }

        public double getSpend() {
            return spend;
        }

        public void setSpend(double spend) {
            this.spend = spend;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
