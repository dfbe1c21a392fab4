/*
 * Builds order-evaluation URLs on AppConfig.gateway. The evaluated and unevaluated lists go
 * through pageList with a <size>-<page> segment, a single unevaluated order is read with get, and
 * an evaluation is submitted by POST through op.
 */
package com.quateto.mall.api.order;

import android.content.Context;
import android.os.Handler;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;
import com.quateto.order.OrderEvaluateVO;

import java.util.Map;

public class EvaluateApi extends BaseAPI {

	public EvaluateApi(Context context) {
		super(context);
	}

	public void listEvaluated(int pageSize, int currentPage, Handler handler,
			int requestId) {
		// For example, size 20 with page 1 gives "order/evaluated/list/20-1".
		String url = AppConfig.gateway + "order/evaluated/list/" + pageSize
				+ "-" + currentPage;

		pageList(url, handler, requestId);
	}

	public void listUnevaluated(int pageSize, int currentPage, Handler handler,
			int requestId) {
		String url = AppConfig.gateway + "order/unevaluated/list/" + pageSize
				+ "-" + currentPage;

		pageList(url, handler, requestId);
	}

	public void getUnevaluatedDetail(Long orderNo, Handler handler,
			int requestId) {
		String url = AppConfig.gateway + "order/unevaluated/detail/" + orderNo;

		get(url, null, handler, requestId);
	}

	public void evaluate(OrderEvaluateVO vo, Handler handler, int requestId) {
		String url = AppConfig.gateway + "order/evaluate";
		// obj2Map turns the OrderEvaluateVO into the request parameters, so the VO's fields decide
		// what is posted.
		Map<String, Object> params = obj2Map(vo);

		op(url, POST, params, handler, requestId);
	}
}
