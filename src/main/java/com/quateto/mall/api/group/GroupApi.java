package com.quateto.mall.api.group;

import android.content.Context;
import android.os.Handler;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;

import java.util.Map;

/**
 * Group-buy ("tuan") endpoints under the gateway.
 */
public class GroupApi extends BaseAPI {

	public GroupApi(Context context) {
		super(context);
	}
	
	/**
	 * 查询团购分类
	 * 
	 * @param handler
	 * @param requestId
	 */
	public void getGroupCategory(Handler handler, int requestId){
		String url = AppConfig.gateway + "tuan/catalogue";

		get(url, null, handler, requestId);
	}
	
	/**
	 * 分页获取团购列表
	 * @param pageSize
	 * @param currentPage
	 * @param catalogueId
	 * @param handler
	 * @param requestId
	 */
	public void getGroupList(int pageSize, int currentPage,
			String catalogueId, Handler handler, int requestId) {
		// catalogueId is appended as given, so a null id is sent as the text "null".
		String url = AppConfig.gateway + "tuan/list/"
				+ pageSize + "-" + currentPage + "?catalogue_no=" + catalogueId;

		pageList(url, handler, requestId);
	}
	
	/**
	 * 获取团购详情
	 * @param groupId
	 * @param handler
	 * @param requestId
	 */
	public void getGroupDetail(int groupId,
			Handler handler, int requestId) {
		String url = AppConfig.gateway + "tuan/detail/"
				+ groupId;

		get(url, null, handler, requestId);
	}
	
	/**
	 * 提交团购订单
	 * @param params
	 * @param handler
	 * @param requestId
	 */
	public void submitGroupOrder(Map<String, Object> params, Handler handler, int requestId) {
		String url = AppConfig.gateway + "tuan/order";
		op(url, POST, params, handler, requestId);
	}
	
	/**
	 * 我的团购订单
	 * @param pageSize
	 * @param currentPage
	 * @param type
	 * @param handler
	 * @param requestId
	 */
	public void getOrderList(int pageSize, int currentPage,
			int type, Handler handler, int requestId) {
		// type is sent as order_status. For example, size 10, page 1, type 2 gives
		// "tuan/order/list/10-1?order_status=2".
		String url = AppConfig.gateway + "tuan/order/list/"
				+ pageSize + "-" + currentPage + "?order_status=" + type;

		pageList(url, handler, requestId);
	}
	
	/**
	 * 获取团购订单详情
	 * @param orderNo
	 * @param handler
	 * @param requestId
	 */
	public void getGroupOrderDetail(String orderNo,	Handler handler, int requestId) {
		String url = AppConfig.gateway + "tuan/order/"
				+ orderNo;

		get(url, null, handler, requestId);
	}
	
	/**
	 * 取消团购订单
	 * @param orderNo
	 * @param handler
	 * @param requestId
	 */
	public void getCancelGroupOrder(String orderNo,	Handler handler, int requestId) {
		// Cancel and confirm both use GET, with the order number as the last path segment.
		String url = AppConfig.gateway + "tuan/order/cancel/"
				+ orderNo;

		get(url, null, handler, requestId);
	}
	
	/**
	 * 确认团购订单
	 * @param orderNo
	 * @param handler
	 * @param requestId
	 */
	public void getConfirmGroupOrder(String orderNo, Handler handler, int requestId) {
		String url = AppConfig.gateway + "tuan/order/confirm/"
				+ orderNo;

		get(url, null, handler, requestId);
	}
	
	/**
	 * 开始支付
	 * @param orderNo
	 * @param handler
	 */
	public void prePay(Long orderNo, Handler handler) {
		// This call takes no requestId and always passes 0. A null orderNo becomes "null" in the
		// path.
		String url = AppConfig.gateway + "tuan/order/pay/" + orderNo;

		get(url, null, handler, 0);
	}

}
