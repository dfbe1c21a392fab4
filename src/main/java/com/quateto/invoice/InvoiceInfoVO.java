/*
 * Carries one invoice title as plain properties. JSONField maps each two-word field to its
 * snake_case key, while id, phone and token keep their own names. Nothing is validated here, so
 * the company, tax and bank fields hold whatever the caller sets.
 */
package com.quateto.invoice;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 发票抬头保存请求（POST invoice/set），JSON 键与 invoice/list 返回的抬头记录一致；id 为空时新增。
 */
public class InvoiceInfoVO {

	/**
	 * A boxed Integer is what lets the id be absent at all; an int would always hold a number, 0
	 * by default.
	 */
	private Integer id;
	/**
	 * userType and invoiceType are boxed, so each can be left unset independently.
	 */
	@JSONField(name = "user_type")
	private Integer userType;
	@JSONField(name = "company_name")
	private String companyName;
	/**
	 * taxId, bankName and bankAccount are Strings, so an account number keeps every digit, leading
	 * zeros included, exactly as typed.
	 */
	@JSONField(name = "tax_id")
	private String taxId;
	@JSONField(name = "invoice_type")
	private Integer invoiceType;
	@JSONField(name = "bank_name")
	private String bankName;
	@JSONField(name = "bank_account")
	private String bankAccount;
	private String phone;
	@JSONField(name = "registered_address")
	private String registeredAddress;
	private String token;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getTaxId() {
		return taxId;
	}

	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}

	public Integer getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(Integer invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRegisteredAddress() {
		return registeredAddress;
	}

	public void setRegisteredAddress(String registeredAddress) {
		this.registeredAddress = registeredAddress;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
