/*
 * Holds the sign-up fields as plain properties. Only the two captcha fields are renamed to
 * snake_case keys, and the rest keep their field names. The class does not transform the password,
 * so it holds exactly what the caller sets.
 */
package com.quateto.buyer;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 注册请求（POST buyer/register）。验证码键与登录请求一致（captcha_code、captcha_token）。
 */
public class BuyerRegisterVO {

	private String name;
	private String mobile;
	private String password;
	@JSONField(name = "captcha_code")
	private String captchaCode;
	@JSONField(name = "captcha_token")
	private String captchaToken;
	/**
	 * source is a boxed Integer, so it stays null when the caller never sets it.
	 */
	private Integer source;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}
}
