/*
 * Holds a double balance, an int prize id, an int remaining count and a list of notice strings,
 * with plain accessors that only store and return them. Nothing here decrements remaining_times or
 * adjusts the balance.
 */
package com.quateto.mall.model;

import java.util.List;

public class LotteryResultBean {

    private double member_account_balance;
    private int prize_id;
    private int remaining_times;
    /**
     * Null until set; the caller's list reference is kept without copying.
     */
    private List<String> notices;

    public double getMember_account_balance() {
        return member_account_balance;
    }

    public void setMember_account_balance(double member_account_balance) {
        this.member_account_balance = member_account_balance;
    }

    public int getPrize_id() {
        return prize_id;
    }

    public void setPrize_id(int prize_id) {
        this.prize_id = prize_id;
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
}
