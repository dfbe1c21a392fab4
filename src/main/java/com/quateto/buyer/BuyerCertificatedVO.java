/*
 * Carries the licence key under food_hygiene_licence, renamed through JSONField, and the token
 * under its own name. Neither value is checked here.
 */
package com.quateto.buyer;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 食品经营许可证更新请求（PUT buyer/info/food），证件为上传后的对象 key。
 */
public class BuyerCertificatedVO {

	@JSONField(name = "food_hygiene_licence")
	private String foodHygieneLicence;
	private String token;

	public String getFoodHygieneLicence() {
		return foodHygieneLicence;
	}

	public void setFoodHygieneLicence(String foodHygieneLicence) {
		this.foodHygieneLicence = foodHygieneLicence;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
