/*
 * Buyer profile requests: followed goods and shops, browsing records, feedback, basic info,
 * avatar, certification images and food info. Paged lists go through pageList with a "rows-page"
 * path segment and single reads through get. Writes go through op with a body map, either built by
 * obj2Map or, for certification images, supplied by the caller.
 */
package com.quateto.mall.api.buyer;

import android.content.Context;
import android.os.Handler;

import com.quateto.buyer.BuyerAvatarVO;
import com.quateto.buyer.BuyerCertificatedVO;
import com.quateto.buyer.BuyerFeedbackVO;
import com.quateto.buyer.BuyerVO;
import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;

import java.util.Map;

public class BuyerApi extends BaseAPI {

	public BuyerApi(Context context) {
		super(context);
	}
	
	/**
	 * 删除关注
	 */
	public void delFocus(int type, int focusId, final Handler handler) {
		// type and focusId form two path segments: type 1 and id 42 give "buyer/focus/1/42".
		// requestCode is fixed at 0.
		String requestUrl = AppConfig.gateway + "buyer/focus/" + type + "/" + focusId;

		op(requestUrl, DELETE, null, handler, 0);
	}
	
	/**
	 * 关注的商品
	 */
	public void listFocusGoods(int rows, int page, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/focus/goods/list/" + rows + "-" + page;

		pageList(requestUrl, handler, requestCode);
	}
	
	/**
	 * 关注的门店
	 */
	public void listFocusShop(int rows, int page, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/focus/shop/list/" + rows + "-" + page;

		pageList(requestUrl, handler, requestCode);
	}
	
	/**
	 * 用户反馈
	 */
	public void feedback(BuyerFeedbackVO vo, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/feedback";

		Map<String, Object> params = obj2Map(vo);
		
		op(requestUrl, POST, params, handler, requestCode);
	}
	
	/**
	 * 推荐人信息
	 */
	public void recommenderInfo(Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/recommender/info";

		get(requestUrl, null, handler, requestCode);
	}
	
	/**
	 * 查询浏览记录
	 */
	public void listBrowsingRecord(int rows, int page, Handler handler,
			int requestCode) {
		// Uses the same "rows-page" layout as the followed lists: rows 10 and page 2 end in
		// "browsingrecord/list/10-2".
		String requestUrl = AppConfig.gateway + "buyer/browsingrecord/list"
				+ "/" + rows + "-" + page;

		pageList(requestUrl, handler, requestCode);
	}

	/**
	 * 删除浏览记录
	 */
	public void delBrowsingRecord(Handler handler,
			int requestCode) {
		// There is no id in the path and the body is null, so nothing narrows this DELETE to a
		// single record.
		String requestUrl = AppConfig.gateway + "buyer/browsingrecord";

		op(requestUrl, DELETE, null, handler, requestCode);
	}
	
	/**
	 * 更新基本信息
	 */
	public void updateBasicInfo(BuyerVO vo, Handler handler, int requestCode) {
		// updateBasicInfo and getBasicInfo share the path "buyer/info/basic" and differ only in
		// verb, PUT or GET.
		String requestUrl = AppConfig.gateway + "buyer/info/basic";

		Map<String, Object> params = obj2Map(vo);
		
		op(requestUrl, PUT, params, handler, requestCode);
	}
	
	/**
	 * 获取基本信息
	 */
	public void getBasicInfo (Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/info/basic";

		get(requestUrl, null, handler, requestCode);
	}
	
	/**
	 * 更新头像url
	 */
	public void updateAvatar(String url, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/info/avatar";

		// Wraps the bare URL in a BuyerAvatarVO so the body goes through obj2Map like the other
		// writes, instead of building the map by hand.
		BuyerAvatarVO vo = new BuyerAvatarVO();
		vo.setAvatar(url);
		
		Map<String, Object> params = obj2Map(vo);
		
		op(requestUrl, PUT, params, handler, requestCode);
	}
	
	/**
	 * 更新资质证明
	 */
	public void updateCertificatedInfo(Map<String, Object> params,
			Handler handler, int requestCode) {
		// Unlike the other writes, the caller supplies the map, and it is sent with POST exactly
		// as given. Its keys must already match what the endpoint expects.
		String requestUrl = AppConfig.gateway + "buyer/info/certification/images";

		op(requestUrl, POST, params, handler, requestCode);
	}
	
	/**
	 * 更新食品信息
	 */
	public void updateFoodInfo(BuyerCertificatedVO vo,
			Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/info/food";

		Map<String, Object> params = obj2Map(vo);
		
		op(requestUrl, PUT, params, handler, requestCode);
	}
	
	/**
	 * 查询资质证明
	 */
	public void getCertificatedInfo(
			Handler handler, int requestCode) {
		// Reads from "imagedata", a different path from the "images" upload above; the type list
		// comes from "imagetypes".
		String requestUrl = AppConfig.gateway + "buyer/info/certification/imagedata";

		get(requestUrl, null, handler, requestCode);
	}
	
	/**
	 * 查询资质证明类型
	 */
	public void getCertificatedInfoType(
			Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/info/certification/imagetypes";

		get(requestUrl, null, handler, requestCode);
	}
	
	public void listFrequentlyBuyGoods(Handler handler) {
		// There is no requestCode parameter; 0 is always passed.
		String requestUrl = AppConfig.gateway + "buyer/frequently/goods";	
		get(requestUrl, null, handler, 0);
	}
}
