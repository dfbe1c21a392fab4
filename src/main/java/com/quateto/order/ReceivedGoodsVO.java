/*
 * One received line item, sent by fastjson as sku_no, received_quantity and return_type;
 * BigDecimal keeps fractional quantities exact in the JSON.
 */
package com.quateto.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;

/**
 * 确认收货中的一个商品（OrderConfirmVO.receivedGoods 的元素）。
 * returnType 为 null 表示不退换，1 退货，2 换货。
 */
public class ReceivedGoodsVO {

    @JSONField(name = "sku_no")
    private Integer skuNo;
    @JSONField(name = "received_quantity")
    private BigDecimal receivedQuantity;
    /**
     * A boxed Integer, so the no-return case can stay null; with fastjson's default settings a
     * null field is left out of the output.
     */
    @JSONField(name = "return_type")
    private Integer returnType;

    public Integer getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(Integer skuNo) {
        this.skuNo = skuNo;
    }

    public BigDecimal getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(BigDecimal receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

    public Integer getReturnType() {
        return returnType;
    }

    public void setReturnType(Integer returnType) {
        this.returnType = returnType;
    }
}
