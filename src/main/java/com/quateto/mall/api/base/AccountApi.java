/*
 * Account requests for the buyer. Each method appends a path to AppConfig.gateway, turns its VO
 * into a parameter map with obj2Map, and passes URL, verb, map, handler and requestCode to the
 * inherited op. Registration uses POST and every change or reset uses PUT.
 */
package com.quateto.mall.api.base;

import android.content.Context;
import android.os.Handler;

import com.quateto.buyer.BuyerRegisterVO;
import com.quateto.buyer.MobileModVO;
import com.quateto.buyer.PasswordModVO;
import com.quateto.buyer.PasswordResetVO;
import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;

import java.util.Map;

public class AccountApi extends BaseAPI {

	public AccountApi(Context context) {
		super(context);
	}
	
	/**
	 * 注册
	 */
	public void register(BuyerRegisterVO vo, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/register";

		Map<String, Object> params = obj2Map(vo);

		op(requestUrl, POST, params, handler, requestCode);
	}
	
	/**
	 * 修改密码
	 */
	public void changePassword(PasswordModVO vo, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/password/change";

		Map<String, Object> params = obj2Map(vo);

		op(requestUrl, PUT, params, handler, requestCode);
	}
		
	/**
	 * 修改密码
	 */
	public void changePassword2(PasswordResetVO vo, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/password/change2";

		Map<String, Object> params = obj2Map(vo);

		op(requestUrl, PUT, params, handler, requestCode);
	}
		
	/**
	 * 修改手机号码
	 */
	public void changeMobile(MobileModVO vo, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/mobile/change";

		Map<String, Object> params = obj2Map(vo);

		op(requestUrl, PUT, params, handler, requestCode);
	}	

	/**
	 * 重设密码
	 */
	public void resetPassword(PasswordResetVO vo, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "buyer/password/reset";

		Map<String, Object> params = obj2Map(vo);

		op(requestUrl, PUT, params, handler, requestCode);
	}
}
