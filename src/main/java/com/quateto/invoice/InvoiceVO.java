/*
 * Ties one saved invoice title, by its id, to an array of per-shop order groups, so a single
 * request can cover orders from several shops.
 */
package com.quateto.invoice;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 开票申请（POST invoice/apply）：选用的发票抬头和按门店分组的订单号。
 */
public class InvoiceVO {

	@JSONField(name = "invoice_info_id")
	private Integer invoiceInfoId;
	/**
	 * The setter keeps the caller's array without copying it.
	 */
	@JSONField(name = "shop_orders")
	private InvoiceShopOrderVO[] shopOrders;
	private String token;

	public Integer getInvoiceInfoId() {
		return invoiceInfoId;
	}

	public void setInvoiceInfoId(Integer invoiceInfoId) {
		this.invoiceInfoId = invoiceInfoId;
	}

	public InvoiceShopOrderVO[] getShopOrders() {
		return shopOrders;
	}

	public void setShopOrders(InvoiceShopOrderVO[] shopOrders) {
		this.shopOrders = shopOrders;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
