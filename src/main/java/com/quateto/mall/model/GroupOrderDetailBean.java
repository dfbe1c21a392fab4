/*
 * Holds the detail of one group-buy order as a flat set of private fields, each read and written
 * through a get/set pair whose suffix repeats the snake_case field name. Because of that naming,
 * JavaBeans introspection sees properties named exactly like the fields, such as prepay_ratio.
 * Nothing is computed or checked: every setter stores its argument as given and every getter
 * returns it, so the object reflects only what its producer assigned. Unset numbers read as zero
 * and unset text reads as null. Unlike several sibling models, the class does not implement
 * Serializable.
 */
package com.quateto.mall.model;

public class GroupOrderDetailBean {

    /**
     * Stored as an int and never used to derive anything. Setting order_amount to 100 and this
     * field to 30 leaves prepay_amount at its prior value, which is 0 on a fresh instance.
     */
    private int prepay_ratio;
    private double tuan_price;
    private double paid_amount;
    /**
     * A raw int code with no constants or range checks in this class. The same holds for
     * order_status and pay_status, and an unset code reads as 0.
     */
    private int canceled_type;
    private String remark;
    private int order_status;
    /**
     * Times are kept as Strings exactly as supplied and are never parsed here. An unset time reads
     * as null rather than as any default moment.
     */
    private String canceled_time;
    private String order_title;
    private String buyer_contacts_phone;
    private String order_no;
    private String delivery_address;
    private double payment_amount;
    /**
     * A double, so fractional quantities such as 2.5 can be stored, unlike the int quantity fields
     * used in some sibling models.
     */
    private double quantity;
    private double prepay_amount;
    /**
     * Held independently of the other amounts. A paid_amount of 40 with an order_amount of 100
     * does not make this 60 unless a caller sets it.
     */
    private double arrearage;
    private int shop_no;
    private String buyer_contacts;
    private int tuan_no;
    private String received_time;
    private String shop_name;
    private String delivered_time;
    /**
     * A long with no unit fixed by this class. It does not count down over time and keeps the last
     * assigned value until the setter is called again.
     */
    private long remaining_time;
    private double order_amount;
    private String create_time;
    private String tuan_logo;
    private String goods_unit;
    private int pay_status;

    public int getPrepay_ratio() {
        return prepay_ratio;
    }

    public void setPrepay_ratio(int prepay_ratio) {
        this.prepay_ratio = prepay_ratio;
    }

    public double getTuan_price() {
        return tuan_price;
    }

    public void setTuan_price(double tuan_price) {
        this.tuan_price = tuan_price;
    }

    public double getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(double paid_amount) {
        this.paid_amount = paid_amount;
    }

    public int getCanceled_type() {
        return canceled_type;
    }

    public void setCanceled_type(int canceled_type) {
        this.canceled_type = canceled_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getCanceled_time() {
        return canceled_time;
    }

    public void setCanceled_time(String canceled_time) {
        this.canceled_time = canceled_time;
    }

    public String getOrder_title() {
        return order_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public String getBuyer_contacts_phone() {
        return buyer_contacts_phone;
    }

    public void setBuyer_contacts_phone(String buyer_contacts_phone) {
        this.buyer_contacts_phone = buyer_contacts_phone;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public double getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(double payment_amount) {
        this.payment_amount = payment_amount;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getPrepay_amount() {
        return prepay_amount;
    }

    public void setPrepay_amount(double prepay_amount) {
        this.prepay_amount = prepay_amount;
    }

    public double getArrearage() {
        return arrearage;
    }

    public void setArrearage(double arrearage) {
        this.arrearage = arrearage;
    }

    public int getShop_no() {
        return shop_no;
    }

    public void setShop_no(int shop_no) {
        this.shop_no = shop_no;
    }

    public String getBuyer_contacts() {
        return buyer_contacts;
    }

    public void setBuyer_contacts(String buyer_contacts) {
        this.buyer_contacts = buyer_contacts;
    }

    public int getTuan_no() {
        return tuan_no;
    }

    public void setTuan_no(int tuan_no) {
        this.tuan_no = tuan_no;
    }

    public String getReceived_time() {
        return received_time;
    }

    public void setReceived_time(String received_time) {
        this.received_time = received_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getDelivered_time() {
        return delivered_time;
    }

    public void setDelivered_time(String delivered_time) {
        this.delivered_time = delivered_time;
    }

    public long getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTuan_logo() {
        return tuan_logo;
    }

    public void setTuan_logo(String tuan_logo) {
        this.tuan_logo = tuan_logo;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }
}
