/*
 * Builds buyer order URLs on AppConfig.gateway and hands them to the inherited get, op or pageList
 * helpers. Reads use get and the buyer list uses pageList. Placing an order and the delivery-fee
 * query POST a map produced by obj2Map, while cancel and confirm use PUT. The payment and
 * quick-buy calls always pass request id 0.
 */
package com.quateto.mall.api.order;

import android.content.Context;
import android.os.Handler;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;
import com.quateto.order.OrderConfirmVO;
import com.quateto.order.OrderVO;

import java.util.Map;

public class OrderApi extends BaseAPI {

	public OrderApi(Context context) {
		super(context);
	}
	 
    public void list(String orderPhase,int pageSize, int currentPage,
            Handler handler, int requestId) {
        // orderPhase is appended as given. For example, size 10, page 1 and phase "2" give
        // order/main/buyer/list/10-1?order_phase=2.
        String url = AppConfig.gateway + "order/main/buyer/list/" + pageSize
                + "-" + currentPage + "?order_phase=" + orderPhase;
 
        pageList(url, handler, requestId);
    }

	public void getOrderDetail(Long orderNo, Handler handler, int requestId) {
		String url = AppConfig.gateway + "order/buyer/detail/" + orderNo;

		get(url, null, handler, requestId);
	}

	public void cancel(Long orderNo, Handler handler, int requestId) {
		// The order number is a query parameter and the PUT parameter map is null, unlike confirm,
		// which sends a converted OrderConfirmVO.
		String url = AppConfig.gateway + "order/buyer/cancel" + "?order_no="
				+ orderNo;

		op(url, PUT, null, handler, requestId);
	}

	public void confirm(OrderConfirmVO vo, Handler handler, int requestId) {
		String url = AppConfig.gateway + "order/buyer/confirm";

		Map<String, Object> params = obj2Map(vo);
		op(url, PUT, params, handler, requestId);
	}

	public void order(OrderVO vo, Handler handler, int requestId) {
		String url = AppConfig.gateway + "order";
		Map<String, Object> params = obj2Map(vo);

		op(url, POST, params, handler, requestId);
	}
	/**
	 * 查询配送费
	 * @param vo
	 * @param handler
	 * @param requestId
	 */
	public void getOrderSendMoney(OrderVO vo, Handler handler, int requestId) {
		// Uses the same OrderVO-to-map conversion as order but posts to the delivery-fee endpoint.
		String url = AppConfig.gateway + "order/querydeliveryfee";
		Map<String, Object> params = obj2Map(vo);

		op(url, POST, params, handler, requestId);
	}

	public void checkShoppingCart(String option, Handler handler, int requestId) {
		// option is sent verbatim as sku_nos, without encoding.
		String url = AppConfig.gateway + "order/goods/salescheck?sku_nos="
				+ option;

		get(url, null, handler, requestId);
	}

	public void prePay(Long orderNo, Long voucherNo, Handler handler) {
		// The sub-order and main-order pay calls differ only in the order/pay versus
		// order/main/pay path. Both add the voucher as voucher_record_no.
		String url = AppConfig.gateway + "order/pay/" + orderNo
				+ "?voucher_record_no=" + voucherNo;

		get(url, null, handler, 0);
	}

	/**
	 * 订单 - 主订单支付
	 */
	public void preMainPay(Long orderNo, Long voucherNo, Handler handler) {
		String url = AppConfig.gateway + "order/main/pay/" + orderNo
				+ "?voucher_record_no=" + voucherNo;

		get(url, null, handler, 0);
	}

	/**
	 * 订单 - 快速购买
	 */
	public void quickBuy(String orderNo, Handler handler) {
		String url = AppConfig.gateway + "order/quickbuy/" + orderNo;

		get(url, null, handler, 0);
	}
	
	/**
	 * 创建订单初始化
	 * @param shopNo
	 * @param handler
	 * @param requestId
	 */
	public void getOrderParams(int shopNo, Handler handler, int requestId) {
		String url = AppConfig.gateway + "order/params?shop_no=" + shopNo;

		get(url, null, handler, requestId);
	}
	
	/**
	 * 查询运费券
	 * @param rows
	 * @param page
	 * @param status
	 * @param voucherType
	 * @param handler
	 * @param requestId
	 */
	public void getFreightTicket(int rows,int page,int status,int voucherType, Handler handler, int requestId) {
		// Paging here uses rows and page query parameters instead of a <size>-<page> path segment,
		// and the request goes through get rather than pageList.
		String url = AppConfig.gateway + "promotion/record/list?rows="+rows+"&page="+page+"&status="+status+"&voucher_type="+voucherType;

		get(url, null, handler, requestId);
	}

}
