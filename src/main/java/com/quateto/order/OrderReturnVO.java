/*
 * Return or exchange request body for fastjson: orderNo and returnGoods are sent as order_no and
 * return_goods, while remark, pics and token keep their field names.
 */
package com.quateto.order;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 退换货申请（order/return）：订单号、退换商品、说明和凭证图片（上传后的对象 key）。
 */
public class OrderReturnVO {

    @JSONField(name = "order_no")
    private Long orderNo;
    @JSONField(name = "return_goods")
    private ReturnGoodsVO[] returnGoods;
    private String remark;
    /**
     * Sent as a JSON array of strings; with fastjson's default settings a null field is left out
     * of the output.
     */
    private String[] pics;
    private String token;

    public Long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public ReturnGoodsVO[] getReturnGoods() {
        return returnGoods;
    }

    public void setReturnGoods(ReturnGoodsVO[] returnGoods) {
        this.returnGoods = returnGoods;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String[] getPics() {
        return pics;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
