/*
 * Bill queries, all GET. The two list methods go through pageList with rows and page in the path.
 * Detail and prepay go through get with the bill id appended.
 */
package com.quateto.mall.api.buyer;

import android.content.Context;
import android.os.Handler;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;

public class BillApi extends BaseAPI {

	public BillApi(Context context) {
		super(context);
	}
	
	/**
	 * 已结算账单
	 */
	public void listSettled(int rows, int page, Handler handler, int requestCode) {
		// rows comes before page: rows 20 and page 1 give ".../bill/settled/list/20-1".
		String requestUrl = AppConfig.gateway + "bill/settled/list/" + rows + "-" + page;

		pageList(requestUrl, handler, requestCode);
	}
	
	
	/**
	 * 账单明细
	 */
	public void getBillDetail(Long bill_id, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "bill/detail/" + bill_id;

		get(requestUrl, null, handler, requestCode);
	}
	
	/**
	 * 未结算账单
	 */
	public void listUnsettled(int rows, int page, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "bill/unsettled/list/" + rows + "-" + page;

		pageList(requestUrl, handler, requestCode);
	}

	
	/**
	 * 预支付
	 */
	public void prePay(Long bill_id, Handler handler) {
		// A null bill_id becomes the text "null" in the path. requestCode is fixed at 0.
		String requestUrl = AppConfig.gateway + "bill/pay/" + bill_id;

		get(requestUrl, null, handler, 0);
	}

}
