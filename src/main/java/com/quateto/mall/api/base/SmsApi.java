/*
 * SMS captcha requests built as GET query strings. One requests a code for a mobile number and
 * sms_code along with the device UUID from TDevice. The other checks a captcha code against its
 * token.
 */
package com.quateto.mall.api.base;

import android.content.Context;
import android.os.Handler;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;
import com.quateto.mall.util.TDevice;

public class SmsApi extends BaseAPI {

	public SmsApi(Context context) {
		super(context);
	}

	/**
	 * 获取短信验证码
	 */
	public void getSmsCaptcha(String mobile, String smsCode, Handler handler, int requestCode) {
		// The device UUID is read on every call and appended last, after mobile and sms_code.
		String requestUrl = AppConfig.gateway + "captcha/sms?mobile="
				+ mobile + "&sms_code=" + smsCode +"&device_uuid="+TDevice.getDeviceUUID();
	
		get(requestUrl, null, handler, requestCode);
	}

	/**
	 * 校验短信验证码
	 */
	public void verifySmsCaptcha(String captchaCode, String captchaToken,
			Handler handler,int requestCode) {
		String requestUrl = AppConfig.gateway + "captcha/sms/verify?captcha_code="
				+ captchaCode + "&captcha_token=" + captchaToken;
		
		get(requestUrl, null, handler, requestCode);
	}
}
