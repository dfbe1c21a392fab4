/*
 * Pairs the new mobile number with a captcha code and token. The last two are renamed to
 * captcha_code and captcha_token, the same keys the register and reset requests use.
 */
package com.quateto.buyer;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 更换手机号请求（PUT buyer/mobile/change）。
 */
public class MobileModVO {

	private String mobile;
	@JSONField(name = "captcha_code")
	private String captchaCode;
	@JSONField(name = "captcha_token")
	private String captchaToken;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCaptchaCode() {
		return captchaCode;
	}

	public void setCaptchaCode(String captchaCode) {
		this.captchaCode = captchaCode;
	}

	public String getCaptchaToken() {
		return captchaToken;
	}

	public void setCaptchaToken(String captchaToken) {
		this.captchaToken = captchaToken;
	}
}
