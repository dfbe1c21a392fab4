/*
 * Holds one delivery address as plain fields with getters and setters. fastjson's JSONField
 * annotations give the snake_case keys, and fields without one keep their own name as the key.
 * Nothing here checks or fills in a value, so the caller decides which keys carry data.
 */
package com.quateto.buyer;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 收货地址请求（buyer/address 新增、修改），由 BaseAPI.obj2Map 转成请求体。
 * JSON 键与地址列表返回的记录一致（address_id、contacts_phone、city_code、ad_code、address）。
 */
public class BuyerAddressVO {

	/**
	 * Boxed Integer, so the id can stay null; an int would always hold a number, 0 by default.
	 */
	@JSONField(name = "address_id")
	private Integer addressId;
	private String contacts;
	@JSONField(name = "contacts_phone")
	private String contactsPhone;
	/**
	 * province, city, district and street carry no JSONField, so each is sent under its own field
	 * name.
	 */
	private String province;
	private String city;
	private String district;
	private String street;
	/**
	 * 详细地址；字段名照调用方拼写 adress，JSON 键为 address
	 */
	@JSONField(name = "address")
	private String adress;
	/**
	 * The city and area codes are kept as strings, so each is sent exactly as set, with no numeric
	 * conversion.
	 */
	@JSONField(name = "city_code")
	private String cityCode;
	@JSONField(name = "ad_code")
	private String adCode;
	/**
	 * "纬度,经度"
	 */
	private String coordinate;
	/**
	 * The token travels in the same body as the address fields, under the key token.
	 */
	private String token;

	public Integer getAddressId() {
		return addressId;
	}

	public void setAddressId(Integer addressId) {
		this.addressId = addressId;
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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	/**
	 * The getter and setter keep the adress spelling; only the JSON key reads address.
	 */
	public String getAdress() {
		return adress;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	/**
	 * Both parts travel as one string with latitude first, so a point at 30.5 north and 114.3 east
	 * is written "30.5,114.3".
	 */
	public String getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
