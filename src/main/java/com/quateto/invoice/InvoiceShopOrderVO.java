/*
 * Groups the orders of one shop: shop_no names the shop and order_nos lists its order numbers as
 * boxed Longs.
 */
package com.quateto.invoice;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 开票申请中一个门店的订单（InvoiceVO.shopOrders 的元素）。
 */
public class InvoiceShopOrderVO {

	@JSONField(name = "shop_no")
	private Integer shopNo;
	/**
	 * setOrderNos keeps the caller's array itself, so later changes to that array show up here.
	 */
	@JSONField(name = "order_nos")
	private Long[] orderNos;

	public Integer getShopNo() {
		return shopNo;
	}

	public void setShopNo(Integer shopNo) {
		this.shopNo = shopNo;
	}

	public Long[] getOrderNos() {
		return orderNos;
	}

	public void setOrderNos(Long[] orderNos) {
		this.orderNos = orderNos;
	}
}
