/*
 * Holds one coupon record as plain mutable fields, with a getter and setter for each that keep the
 * snake_case field names. Nothing is checked or derived: every setter stores its argument
 * unchanged, so ints read 0 and strings read null until set. Any arithmetic or date comparison on
 * the String fields requires the caller to parse them first.
 */
package com.quateto.mall.model;

public class ActivityCouponBean{

    /**
     * Both date fields are raw strings and no format is enforced here, so nothing guarantees that
     * begin_date comes before end_date.
     */
    private String begin_date;
    private int date_type;
    /**
     * denomination and order_amount are strings rather than numbers, so a value such as "10" must
     * be converted before it can be summed or compared; a null or unparseable value only fails at
     * that later conversion.
     */
    private String denomination;
    private String description;
    private String end_date;
    /**
     * gain_flag, open_flag and status are bare ints with no allowed range; their accessors pass
     * any value through, negative ones included.
     */
    private int gain_flag;
    private int have_cnt;
    /**
     * equals and hashCode are not overridden, so two beans with the same id are still unequal
     * objects in a HashSet or in list.contains.
     */
    private int id;
    private int open_flag;
    private String order_amount;
    private int per_num;
    private int status;
    private String title;
    private int use_cnt;
    private String voucher_no;
    private int voucher_type;

    public String getBegin_date() {
        return begin_date;
    }
    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public int getDate_type() {
        return date_type;
    }
    public void setDate_type(int date_type) {
        this.date_type = date_type;
    }

    public String getDenomination() {
        return denomination;
    }
    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public String getEnd_date() {
        return end_date;
    }
    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getGain_flag() {
        return gain_flag;
    }
    public void setGain_flag(int gain_flag) {
        this.gain_flag = gain_flag;
    }

    public int getHave_cnt() {
        return have_cnt;
    }
    public void setHave_cnt(int have_cnt) {
        this.have_cnt = have_cnt;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public int getOpen_flag() {
        return open_flag;
    }
    public void setOpen_flag(int open_flag) {
        this.open_flag = open_flag;
    }

    public String getOrder_amount() {
        return order_amount;
    }
    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public int getPer_num() {
        return per_num;
    }
    public void setPer_num(int per_num) {
        this.per_num = per_num;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public int getUse_cnt() {
        return use_cnt;
    }
    public void setUse_cnt(int use_cnt) {
        this.use_cnt = use_cnt;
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
