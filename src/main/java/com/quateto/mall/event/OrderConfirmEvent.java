/*
 * Wraps a String-keyed map of ReceivedGoodsVO so the order list can confirm receipt. The map
 * reference is stored and returned as given, so later changes to it are seen by both publisher and
 * subscriber.
 */
package com.quateto.mall.event;

import com.quateto.order.ReceivedGoodsVO;

import java.util.Map;

/**
 * 通知订单列表确认收货。
 */
public class OrderConfirmEvent {
    /**
     * 用于确认收货的实体
     */
    Map<String,ReceivedGoodsVO> receivedGoodsVOMap;

    public OrderConfirmEvent(Map<String, ReceivedGoodsVO> receivedGoodsVOMap) {
        this.receivedGoodsVOMap = receivedGoodsVOMap;
    }

    public Map<String, ReceivedGoodsVO> getReceivedGoodsVOMap() {
        return receivedGoodsVOMap;
    }

    public void setReceivedGoodsVOMap(Map<String, ReceivedGoodsVO> receivedGoodsVOMap) {
        this.receivedGoodsVOMap = receivedGoodsVOMap;
    }

}
