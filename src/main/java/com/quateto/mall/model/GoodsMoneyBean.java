/*
 * Holds five account amounts as primitive doubles behind plain getters and setters. Each amount
 * reads 0.0 until set, and no code ties the amounts to one another.
 */
package com.quateto.mall.model;

public class GoodsMoneyBean {

    /**
     * Arithmetic on these doubles carries binary rounding, so 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double balance;
    private double frozen;
    private double totalGain;
    private double totalSpend;
    private double usableBalance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getFrozen() {
        return frozen;
    }

    public void setFrozen(double frozen) {
        this.frozen = frozen;
    }

    public double getTotalGain() {
        return totalGain;
    }

    public void setTotalGain(double totalGain) {
        this.totalGain = totalGain;
    }

    public double getTotalSpend() {
        return totalSpend;
    }

    public void setTotalSpend(double totalSpend) {
        this.totalSpend = totalSpend;
    }

    public double getUsableBalance() {
        return usableBalance;
    }

    public void setUsableBalance(double usableBalance) {
        this.usableBalance = usableBalance;
    }
}
