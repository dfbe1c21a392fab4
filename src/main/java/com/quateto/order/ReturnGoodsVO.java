/*
 * One returned line item, sent by fastjson as sku_no, return_quantity and return_type; BigDecimal
 * keeps fractional quantities exact.
 */
package com.quateto.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;

/**
 * 退换货申请中的一个商品（OrderReturnVO.returnGoods 的元素）。returnType：1 退货，2 换货。
 */
public class ReturnGoodsVO {

    @JSONField(name = "sku_no")
    private Integer skuNo;
    @JSONField(name = "return_quantity")
    private BigDecimal returnQuantity;
    @JSONField(name = "return_type")
    private Integer returnType;

    public Integer getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(Integer skuNo) {
        this.skuNo = skuNo;
    }

    public BigDecimal getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(BigDecimal returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    public Integer getReturnType() {
        return returnType;
    }

    public void setReturnType(Integer returnType) {
        this.returnType = returnType;
    }
}
