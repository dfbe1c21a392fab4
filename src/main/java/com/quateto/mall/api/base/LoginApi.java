/*
 * Session requests. login and logout send hand-built maps tagged with system_code "BUYER_SYSTEM"
 * and source 2. The check and agreement calls use get with requestCode 0. logout wraps the
 * caller's handler so that local session cleanup runs before the caller sees the response.
 */
package com.quateto.mall.api.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quateto.login.LoginVO;
import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;
import com.quateto.mall.event.LogoutEvent;
import com.quateto.mall.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginApi extends BaseAPI {

	public LoginApi(Context context) {
		super(context);
	}
	
	/**
	 * 登录
	 */
	public void login(LoginVO vo, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "login2";

		// Keys are written out here instead of using obj2Map, so the VO's username is sent under
		// the key "mobile".
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("login_type", vo.getLoginType());
		params.put("mobile", vo.getUsername());
		params.put("password", vo.getPassword());
		params.put("captcha_code", vo.getCaptchaCode());
		params.put("captcha_token", vo.getCaptchaToken());
		params.put("system_code", "BUYER_SYSTEM");
		params.put("source", 2);
		
		op(requestUrl, POST, params, handler, requestCode);
	}
	
	/**
	 * 退出
	 */
	public void logout(final Handler handler) {
		String requestUrl = AppConfig.gateway + "logout";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("system_code", "BUYER_SYSTEM");
		params.put("source", 2);
		
		// The no-argument Handler constructor binds to the current thread's Looper, so logout must
		// be called on a thread that has one.
		op(requestUrl, POST, params, new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				// The token is removed and a LogoutEvent is posted for any message this handler
				// receives, whatever it contains. Then msg itself is handed straight to the
				// caller's handler, which must not be null.
				SPUtil.removeToken();
				
				EventBus.getDefault().post(new LogoutEvent());
				
				Message message = Message.obtain();
				
				handler.handleMessage(msg);
			}
		}, 0);
	}
	
	/**
	 * 检查登录
	 */
	public void checkLogin( Handler handler) {
		String requestUrl = AppConfig.gateway + "login/check";

		get(requestUrl, null, handler, 0);
	}
	
	public void remeberAgreement(int customerId, Handler handler) {
		String requestUrl = AppConfig.gateway + "agreement/" + customerId;

		get(requestUrl, null, handler, 0);
	}
}
