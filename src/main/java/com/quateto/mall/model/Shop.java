/*
 * Describes a shop for JSON and Java serialization: identity, name, address, phone, delivery and
 * pay settings, operating status, prepay ratio, ratings, notice, evaluations and goods, plus state
 * such as selected, focused and a createTime string. Fields with @JSONField annotations map to
 * snake_case JSON keys through fastjson. compareTo orders shops by createTime parsed as a long,
 * largest first, with shops lacking a time at the end.
 */
package com.quateto.mall.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable , Comparable<Shop> {
    /**
     * The annotation ties this field to the JSON key shop_no while the Java name stays shopNo;
     * shopName and phone follow the same pattern.
     */
    @JSONField(name="shop_no")
    Integer shopNo;

    @JSONField(name="shop_name")
    String shopName;

    /**
     * deliveryType and payType carry no annotation and are Integers, so they can be null; the
     * separate String field delivery_type is the one annotated with the delivery_type key.
     */
    Integer deliveryType;

    Integer payType;

    String remark;

    @JSONField(name="shop_address")
    String shop_address;

    @JSONField(name="delivery_type")
    String delivery_type;

    @JSONField(name="shop_phone")
    String phone;

    //0:休息 1：营业
    int operating_status = 1;

    /**
     * A boxed Boolean starting at false; setSelected(null) makes isSelected return null, and
     * unboxing that into a boolean throws NullPointerException.
     */
    Boolean selected = false;

    boolean checkStock;

    /**
     * 预支付百分比[0,100]
     */
    @JSONField(name="order_prepay_ratio")
    int order_prepay_ratio;

    /**
     * 浏览历史时间戳
     */
    String createTime;


    /**
     * operating_status starts at 1 rather than 0, so a Shop whose status is never set reads as the
     * value 1.
     */
    public int getOperating_status() {
        return operating_status;
    }

    public void setOperating_status(int operating_status) {
        this.operating_status = operating_status;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    /**
     * Stores the value with no clamping, so 150 or -5 are kept as given even though the field
     * comment gives [0,100].
     */
    public void setOrder_prepay_ratio(int prepay_ratio) {
        this.order_prepay_ratio = prepay_ratio;
    }

    public int getOrder_prepay_ratio() {
        return order_prepay_ratio;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<Evaluate> getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(List<Evaluate> evaluates) {
        this.evaluates = evaluates;
    }

    /**
     * These fields sit after the methods but are ordinary package-private fields; same-package
     * code can set them directly, bypassing the setters.
     */
    String shopNotice;
    List<Evaluate> evaluates;

    /**
     * Fully qualified here while getGoodsList uses the short name Goods; both refer to the same
     * type in this package.
     */
    List<com.quateto.mall.model.Goods> goodsList;

    Integer evaluateNumbers;

    /**
     * Boxed Double fields such as creditRating, score and monthSales can be null; unboxing them
     * into double throws NullPointerException.
     */
    Double creditRating;//信用
    Double score;//评分
    Double monthSales;//销量
    String logo;
    String mainProducts;

    /**
     * 浏览历史-关注
     */
    boolean isFocused;

    /**
     * 是否启用
     */
    private boolean enable = true;

    /**
     * 最低起送金额
     */
    double minShopMoney;

    public String getShopNotice() {
        return shopNotice;
    }

    public void setShopNotice(String shopNotice) {
        this.shopNotice = shopNotice;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public boolean isCheckStock() {
        return checkStock;
    }

    public void setCheckStock(boolean checkStock) {
        this.checkStock = checkStock;
    }

    public Integer getShopNo() {
        return shopNo;
    }

    public void setShopNo(Integer shopNo) {
        this.shopNo = shopNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public Double getCreditRating() {
        return creditRating;
    }

    public Double getScore() {
        return score;
    }

    public Double getMonthSales() {
        return monthSales;
    }

    public String getLogo() {
        return logo;
    }

    public String getMainProducts() {
        return mainProducts;
    }

    public void setCreditRating(Double creditRating) {
        this.creditRating = creditRating;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMainProducts(String mainProducts) {
        this.mainProducts = mainProducts;
    }

    public void setMonthSales(Double monthSales) {
        this.monthSales = monthSales;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getEvaluateNumbers() {
        return evaluateNumbers;
    }

    public void setEvaluateNumbers(Integer evaluateNumbers) {
        this.evaluateNumbers = evaluateNumbers;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getMinShopMoney() {
        return minShopMoney;
    }

    public void setMinShopMoney(double minShopMoney) {
        this.minShopMoney = minShopMoney;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }



    /**
     * Implements Serializable so the entries in evaluates can be written along with a serialized
     * Shop; its fields have no JSON annotations and use snake_case names directly.
     */
    public static class Evaluate implements Serializable {
        String avatar;
        String buyer_name;
        Double evaluate_score;
        String evaluate_time;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public Double getEvaluate_score() {
            return evaluate_score;
        }

        public void setEvaluate_score(Double evaluate_score) {
            this.evaluate_score = evaluate_score;
        }

        public String getEvaluate_time() {
            return evaluate_time;
        }

        public void setEvaluate_time(String evaluate_time) {
            this.evaluate_time = evaluate_time;
        }
    }

    /**
     * 从时间戳大到小排序
     */
    @Override
    public int compareTo(Shop another) {
        // A null createTime sorts after any non-null one, and two nulls compare equal, so shops
        // without a timestamp collect at the end.
        if(this.getCreateTime() == null) return another.getCreateTime() == null ? 0 : 1;
        if(another.getCreateTime() == null) return -1;
        // The larger time comes first: with createTime 200 here and 100 in another, this returns
        // -1 and this shop sorts ahead. A createTime that is not a decimal long makes
        // Long.parseLong throw NumberFormatException, which propagates out of the sort.
        if (Long.parseLong(this.getCreateTime()) > Long.parseLong(another.getCreateTime())) {
            return -1;
        }
        // Each time is parsed again here; equal values return 0, and anything left means this time
        // is smaller, so 1 places it after.
        if (Long.parseLong(this.getCreateTime()) == Long.parseLong(another.getCreateTime())) {
            return 0;
        }
        return 1;
    }
}
