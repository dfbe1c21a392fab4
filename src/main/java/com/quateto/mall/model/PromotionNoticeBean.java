/*
 * Carries one promotion notice: a title, a voucher number and type, a denomination, an order
 * amount, start and end date strings and two menu labels. It only holds values; no method
 * compares, parses or checks them.
 */
package com.quateto.mall.model;

public class PromotionNoticeBean {

    /**
     * begin_date : 2019-04-11 00:00:00
     * denomination : 88
     * end_date : 2019-04-11 23:56:09
     * menu_channel : display
     * menu_flag : new_people
     * order_amount : 88
     * sub_no :
     * title : 新人专享
     * voucher_no : 10086
     * voucher_type : 1
     */

    private String begin_date;
    /**
     * denomination and order_amount are double, so fractional amounts are kept; they are 0.0 if
     * never set.
     */
    private double denomination;
    /**
     * Both dates stay plain strings; nothing here parses them or checks that begin_date comes
     * before end_date.
     */
    private String end_date;
    private String menu_channel;
    private String menu_flag;
    private double order_amount;
    /**
     * May be empty, as in the sample, where it carries no text.
     */
    private String sub_no;
    private String title;
    /**
     * Held as a String even though the sample shows only digits, while voucher_type is an int that
     * starts at 0.
     */
    private String voucher_no;
    private int voucher_type;

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getMenu_channel() {
        return menu_channel;
    }

    public void setMenu_channel(String menu_channel) {
        this.menu_channel = menu_channel;
    }

    public String getMenu_flag() {
        return menu_flag;
    }

    public void setMenu_flag(String menu_flag) {
        this.menu_flag = menu_flag;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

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

    public String getVoucher_no() {
        return voucher_no;
    }

    public void setVoucher_no(String voucher_no) {
        this.voucher_no = voucher_no;
    }

    public int getVoucher_type() {
        return voucher_type;
    }

    public void setVoucher_type(int voucher_type) {
        this.voucher_type = voucher_type;
    }
}
