/*
 * Voucher-record queries by GET. Every filter is sent as a query parameter, and requestCode is
 * fixed at 0.
 */
package com.quateto.mall.api.buyer;

import android.content.Context;
import android.os.Handler;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;

public class PromotionApi extends BaseAPI {


	public PromotionApi(Context context) {
		super(context);
	}
	
	/**
	 * 优惠流水
	 */
	public void listVoucherRecord(int rows, int page, int status,
			Handler handler) {
		String requestUrl = AppConfig.gateway
				+ "promotion/record/list?rows=" + rows + "&page=" + page
				+ "&status=" + status;

		get(requestUrl, null, handler, 0);
	}
	
	/**
	 * 未使用的优惠记录
	 */
	public void listUnusedVoucherRecord(int scene, int order_type,
			double order_amount, Handler handler) {
		// The query order differs from the signature: order_type, order_amount, then scene.
		// order_amount is joined in Double's string form, so 25 becomes "25.0" and 12345678
		// becomes "1.2345678E7".
		String requestUrl = AppConfig.gateway
				+ "promotion/record/unused/list?order_type=" + order_type
				+ "&order_amount=" + order_amount + "&scene=" + scene;

		get(requestUrl, null, handler, 0);
	}
}
