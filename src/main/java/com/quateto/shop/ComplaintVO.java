/*
 * Complaint request body serialized with fastjson: complaintType, contactPhone and shopNo are
 * renamed to snake case by JSONField, while content, pics and token go out under their field
 * names.
 */
package com.quateto.shop;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 投诉门店请求（ShopApi.complaint）：投诉类型（字典 58 的 id）、内容、联系电话、图片 key 和门店编号。
 */
public class ComplaintVO {

    @JSONField(name = "complaint_type")
    private Integer complaintType;
    private String content;
    @JSONField(name = "contact_phone")
    private String contactPhone;
    /**
     * Sent as a JSON array of strings, one per uploaded image.
     */
    private String[] pics;
    @JSONField(name = "shop_no")
    private Integer shopNo;
    private String token;

    public Integer getComplaintType() {
        return complaintType;
    }

    public void setComplaintType(Integer complaintType) {
        this.complaintType = complaintType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String[] getPics() {
        return pics;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    public Integer getShopNo() {
        return shopNo;
    }

    public void setShopNo(Integer shopNo) {
        this.shopNo = shopNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
