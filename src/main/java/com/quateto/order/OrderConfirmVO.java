/*
 * Request body for confirming receipt, serialized with fastjson; JSONField maps orderNo and
 * receivedGoods to order_no and received_goods, while token goes out under its own name.
 */
package com.quateto.order;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 确认收货请求（PUT order/buyer/confirm）：订单号和每个商品的实收数量、退换类型。
 */
public class OrderConfirmVO {

    @JSONField(name = "order_no")
    private Long orderNo;
    @JSONField(name = "received_goods")
    private ReceivedGoodsVO[] receivedGoods;
    private String token;

    public Long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public ReceivedGoodsVO[] getReceivedGoods() {
        return receivedGoods;
    }

    public void setReceivedGoods(ReceivedGoodsVO[] receivedGoods) {
        this.receivedGoods = receivedGoods;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
