/*
 * Holds one freight ticket as plain fields plus two UI flags; no method derives anything. Every
 * field is a String, double, int or boolean, so the whole instance, flags included, goes through
 * Java serialization.
 */
package com.quateto.mall.model;

import java.io.Serializable;

/**
 * 运费券（旧下单页）；selected、enable 为界面上的选中、可选状态。
 */
public class FreightTicketBean implements Serializable {

    private String sub_no;
    private String title;
    private String description;
    /**
     * Denomination and order_amount are doubles here, unlike the string-typed amounts in
     * PromotionDataBean.ResultBean, so they need no parsing before arithmetic.
     */
    private double denomination;
    private double order_amount;
    /**
     * Dates are plain strings; no parsing or ordering check between begin_date and end_date
     * happens in this class.
     */
    private String begin_date;
    private String end_date;
    private int use_scope;
    /**
     * Both flags default to false and are independent, so selected can be true while enable is
     * false unless the code setting them prevents it.
     */
    private boolean selected;
    private boolean enable;

    public String getSub_no() {
        return sub_no;
    }

    public void setSub_no(String sub_no) {
        this.sub_no = sub_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getUse_scope() {
        return use_scope;
    }

    public void setUse_scope(int use_scope) {
        this.use_scope = use_scope;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
