/*
 * Builds return-related URLs on AppConfig.gateway. Returnable and returned order lists are paged
 * through pageList, and single orders are read with get by order number in the path. A return
 * request is submitted as a POST of the OrderReturnVO converted by obj2Map.
 */
package com.quateto.mall.api.order;

import android.content.Context;
import android.os.Handler;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;
import com.quateto.order.OrderReturnVO;

import java.util.Map;

public class ReturnApi extends BaseAPI {

	public ReturnApi(Context context) {
		super(context);
	}

	public void listReturnableOrder(int pageSize, int currentPage,
			Handler handler, int requestId) {
		// For example, size 10 with page 3 gives "order/returnable/list/10-3".
		String url = AppConfig.gateway + "order/returnable/list/" + pageSize
				+ "-" + currentPage;

		pageList(url, handler, requestId);
	}

	public void getReturnableOrderDetail(Long orderNo, Handler handler,
			int requestId) {
		String url = AppConfig.gateway + "order/returnable/detail/" + orderNo;

		get(url, null, handler, requestId);
	}

	public void listReturnedOrder(int pageSize, int currentPage,
			Handler handler, int requestId) {
		// Uses the same <size>-<page> layout as the returnable list, so size 10 and page 3 give
		// order/returned/list/10-3.
		String url = AppConfig.gateway + "order/returned/list/" + pageSize
				+ "-" + currentPage;

		pageList(url, handler, requestId);
	}

	public void getReturnedOrderDetail(Long orderNo, Handler handler,
			int requestId) {
		String url = AppConfig.gateway + "order/returned/detail/" + orderNo;

		get(url, null, handler, requestId);
	}

	public void returnOrder(OrderReturnVO vo, Handler handler, int requestId) {
		String url = AppConfig.gateway + "order/return";
		// The OrderReturnVO's fields, as mapped by obj2Map, form the posted parameters.
		Map<String, Object> params = obj2Map(vo);

		op(url, POST, params, handler, requestId);
	}

}
