/*
 * Carries the buyer's basic profile. JSONField maps the name, type, scale and contacts-phone
 * fields to snake_case keys, while address, coordinate, contacts, phone and token keep their own
 * names.
 */
package com.quateto.buyer;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 采购商基本信息更新请求（PUT buyer/info/basic），JSON 键与 buyer/info/basic 返回的记录一致。
 * 未设置的字段为 null，不会出现在请求体中。
 */
public class BuyerVO {

	@JSONField(name = "buyer_name")
	private String buyerName;
	/**
	 * buyerType and dailyProcurementScale are boxed Integers rather than ints, so either one can
	 * be left null independently of the other.
	 */
	@JSONField(name = "buyer_type")
	private Integer buyerType;
	@JSONField(name = "daily_procurement_scale")
	private Integer dailyProcurementScale;
	private String address;
	/**
	 * coordinate is a single free-form string, and this class imposes no format on it.
	 */
	private String coordinate;
	private String contacts;
	@JSONField(name = "contacts_phone")
	private String contactsPhone;
	/**
	 * phone is sent under its own name and is separate from contacts_phone; setting one does not
	 * fill the other.
	 */
	private String phone;
	/**
	 * The token travels in the same body as the profile fields.
	 */
	private String token;

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public Integer getBuyerType() {
		return buyerType;
	}

	public void setBuyerType(Integer buyerType) {
		this.buyerType = buyerType;
	}

	public Integer getDailyProcurementScale() {
		return dailyProcurementScale;
	}

	public void setDailyProcurementScale(Integer dailyProcurementScale) {
		this.dailyProcurementScale = dailyProcurementScale;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getContactsPhone() {
		return contactsPhone;
	}

	public void setContactsPhone(String contactsPhone) {
		this.contactsPhone = contactsPhone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
