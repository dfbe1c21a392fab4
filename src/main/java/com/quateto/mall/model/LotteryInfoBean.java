/*
 * Carries one lottery activity as plain fields with plain accessors: cost, description, the
 * member's balance, remaining draws, notice strings and a prize list. No method relates these
 * values; nothing here checks that the balance covers the cost or that any draws remain, so these
 * fields are stored exactly as set.
 */
package com.quateto.mall.model;

import java.util.List;

/**
 * 当前抽奖活动（lottery/activity）。
 */
public class LotteryInfoBean {

    private int activity_id;
    /**
     * Cost and balance are both doubles, so comparing them is a floating-point comparison and an
     * exact-equality test can fail on rounding.
     */
    private double activity_cost;
    private String activity_description;
    private double member_account_balance;
    /**
     * An int defaulting to 0 until set, so an unset bean reads as having no draws left.
     */
    private int remaining_times;
    /**
     * Both lists are null until set, and their getters return the stored lists rather than copies.
     */
    private List<String> notices;
    private List<PrizesBean> prizes;

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public double getActivity_cost() {
        return activity_cost;
    }

    public void setActivity_cost(double activity_cost) {
        this.activity_cost = activity_cost;
    }

    public String getActivity_description() {
        return activity_description;
    }

    public void setActivity_description(String activity_description) {
        this.activity_description = activity_description;
    }

    public double getMember_account_balance() {
        return member_account_balance;
    }

    public void setMember_account_balance(double member_account_balance) {
        this.member_account_balance = member_account_balance;
    }

    public int getRemaining_times() {
        return remaining_times;
    }

    public void setRemaining_times(int remaining_times) {
        this.remaining_times = remaining_times;
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    public List<PrizesBean> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<PrizesBean> prizes) {
        this.prizes = prizes;
    }

    /**
     * One prize: a numeric id, a name and an image address; prizes have no order beyond their
     * position in the list.
     */
    public static class PrizesBean {

        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
