/*
 * Wraps an Integer-keyed map of ReturnGoodsVO so the order list can process returns. The same map
 * reference is stored and handed out, with no copy made here.
 */
package com.quateto.mall.event;

import com.quateto.order.ReturnGoodsVO;

import java.util.Map;

/**
 * 通知订单列表，订单退货。
 */
public class OrderReturnEvent {
    /**
     * 用于退货的实体
     */
    Map<Integer,ReturnGoodsVO> returnGoodsVOMap;

    public OrderReturnEvent(Map<Integer, ReturnGoodsVO> returnGoodsVOMap) {
        this.returnGoodsVOMap = returnGoodsVOMap;
    }

    public Map<Integer, ReturnGoodsVO> getReturnGoodsVOMap() {
        return returnGoodsVOMap;
    }

    public void setReturnGoodsVOMap(Map<Integer, ReturnGoodsVO> returnGoodsVOMap) {
        this.returnGoodsVOMap = returnGoodsVOMap;
    }
}
