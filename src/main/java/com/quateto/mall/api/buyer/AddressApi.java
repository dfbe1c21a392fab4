/*
 * Address-book calls. Reads go through get, while save, update, remove and default selection go
 * through op with POST, PUT or DELETE. save and update send the same VO to the same path and
 * differ only in verb.
 */
package com.quateto.mall.api.buyer;

import android.content.Context;
import android.os.Handler;

import com.quateto.buyer.BuyerAddressVO;
import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;

import java.util.Map;

public class AddressApi extends BaseAPI {

	public AddressApi(Context context) {
		super(context);
	}

	/**
	 * 地址簿
	 */
	public void listAll(Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/address/list";

		get(requestUrl, null, handler, requestCode);
	}

	/**
	 * 添加地址
	 */
	public void save(BuyerAddressVO vo, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/address";

		Map<String, Object> params = obj2Map(vo);

		op(requestUrl, POST, params, handler, requestCode);
	}

	/**
	 * 修改地址
	 */
	public void update(BuyerAddressVO vo, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/address";

		Map<String, Object> params = obj2Map(vo);

		op(requestUrl, PUT, params, handler, requestCode);
	}

	/**
	 * 删除地址
	 */
	public void remove(int address_id, Handler handler, int requestCode) {
		// The id is carried in the path and no body map is sent, so params is null.
		String requestUrl = AppConfig.gateway + "buyer/address/" + address_id;

		op(requestUrl, DELETE, null, handler, requestCode);
	}

	/**
	 * 设置默认地址
	 */
	public void setDefaultAddress(int address_id, Handler handler,
			int requestCode) {
		// Here the id goes in the query string instead of the path, sent with PUT and no body.
		// getDefaultAddress reads the default back from the same path with GET.
		String requestUrl = AppConfig.gateway + "buyer/address/default?address_id=" + address_id;

		op(requestUrl, PUT, null, handler, requestCode);
	}
	
	/**
	 * 获取默认地址
	 */
	public void getDefaultAddress(Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/address/default";
		
		get(requestUrl, null, handler, requestCode);
	}
	
}
