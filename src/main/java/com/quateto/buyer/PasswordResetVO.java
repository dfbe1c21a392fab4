/*
 * Holds the reset fields; only the captcha pair is renamed to snake_case keys. mobile is a plain
 * String, so it can stay null for the request that does without it.
 */
package com.quateto.buyer;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 重设密码请求（PUT buyer/password/reset、buyer/password/change2），后者不带 mobile。
 */
public class PasswordResetVO {

	private String mobile;
	/**
	 * The password is stored and serialized as given; this class does not transform it.
	 */
	private String password;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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
