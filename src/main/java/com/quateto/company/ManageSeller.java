/*
 * Serializable link between a user number and a seller, carrying the seller's name and the
 * seller's shop number, name and status, exposed through plain getters and setters with no checks.
 */
package com.quateto.company;

import java.io.Serializable;

public class ManageSeller implements Serializable{
	/**
	 * Fixed serialization version; changing it makes earlier serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer user_no;
	private Integer seller_no;
	private Integer shop_no;
	private String seller_name;
	public String getSeller_name() {
		return seller_name;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public Integer getShop_status() {
		return shop_status;
	}
	public void setShop_status(Integer shop_status) {
		this.shop_status = shop_status;
	}
	/**
	 * These two fields are declared after the accessors that use them; field order in the class
	 * has no effect on behaviour.
	 */
	private String shop_name;
	/**
	 * The shop status is a nullable Integer, so an unset status reads as null and must be checked
	 * before unboxing.
	 */
	private Integer shop_status;
	public void setId(Integer id) {
		
		this.id = id;
	}
	public Integer getId() {
		
		return id;
	}
	public void setUser_no(Integer user_no) {
		
		this.user_no = user_no;
	}
	public Integer getUser_no() {
		
		return user_no;
	}
	public void setSeller_no(Integer seller_no) {
		
		this.seller_no = seller_no;
	}
	public Integer getSeller_no() {
		
		return seller_no;
	}
	public void setShop_no(Integer shop_no) {
		
		this.shop_no = shop_no;
	}
	public Integer getShop_no() {
		
		return shop_no;
	}
}
