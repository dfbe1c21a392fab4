/*
 * Builds goods-related request URLs by appending paths and query strings to AppConfig.gateway,
 * then hands each one to an inherited BaseAPI helper along with the caller's Handler and
 * requestId. Single reads go through get, paged lists through pageList, and the follow action
 * through op with POST.
 */
package com.quateto.mall.api.goods;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;
import com.quateto.mall.util.MapUtil;

import java.util.HashMap;
import java.util.Map;

public class GoodsApi extends BaseAPI {
	public GoodsApi(Context context) {
		super(context);
	}

	/**
	 * Sends a POST with an empty, non-null parameter map. The goods id travels only in the path,
	 * so id 5 gives goods/focus/5.
	 */
	public void focus(int goodsId, Handler handler, int requestId) {
		String url = AppConfig.gateway + "goods/focus/" + goodsId;
		Map<String, Object> params = new HashMap<String, Object>();

		op(url, POST, params, handler, requestId);
	}

	public void listCatalogue(String coordinate, Handler handler, int requestId) {
		String url = AppConfig.gateway + "goods/catalogue?coordinate="
				+ coordinate;

		get(url, null, handler, requestId);
	}

	public void getGoodsDetail(int goodsId, int skuNo, Handler handler,
			int requestId) {
		String url = AppConfig.gateway + "goods/detail/" + goodsId
				+ "?sku_no=" + skuNo;

		Log.e("url-api", url);

		get(url, null, handler, requestId);
	}

	/**
	 * The coordinate is read from MapUtil at call time rather than passed in, unlike
	 * listCatalogue, which takes it as an argument.
	 */
	public void listIndexHotGoods(Handler handler, int requestId) {
		String url = AppConfig.gateway + "goods/hot/index?coordinate="
				+ MapUtil.getCoordinate();

		get(url, null, handler, requestId);
	}

	public void listMoreHotGoods(int pageSize, int currentPage,
			Handler handler, int requestId) {
		// The page segment is "<size>-<page>". For example, size 10 and page 2 give
		// "goods/hot/list/10-2".
		String url = AppConfig.gateway + "goods/hot/list/" + pageSize + "-"
				+ currentPage;

		pageList(url, handler, requestId);
	}

	public void listIndexSaleGoods(Handler handler, int requestId) {
		String url = AppConfig.gateway + "goods/sale/index?coordinate="
				+ MapUtil.getCoordinate();

		get(url, null, handler, requestId);
	}

	public void listMoreSaleGoods(int currentPage, int pageSize,
			Handler handler, int requestId) {
		String url = AppConfig.gateway + "goods/sale/list/" + currentPage + "-"
				+ pageSize;

		pageList(url, handler, requestId);
	}

}
