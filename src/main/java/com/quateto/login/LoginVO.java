/*
 * A plain bean with no JSONField annotations, so its field names are not the request keys. The
 * mapping to the body keys lives with the login call.
 */
package com.quateto.login;

/**
 * 登录信息。LoginApi.login 自己把各项放进请求体（login_type、mobile、password、captcha_code、captcha_token）。
 * loginType：1 短信验证码登录，2 密码登录。
 */
public class LoginVO {

	/**
	 * loginType is a primitive int, so an unset value reads 0, which is neither of the two login
	 * types.
	 */
	private int loginType;
	private String username;
	private String password;
	private String captchaCode;
	private String captchaToken;

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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
