/*
 * Serializable link between a user number and a buyer number, with the buyer's name carried
 * alongside, exposed through plain getters and setters.
 */
package com.quateto.company;

import java.io.Serializable;

public class ManageBuyer implements Serializable {
	/**
	 * Fixed serialization version; changing it breaks deserialization of earlier instances.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer user_no;
	private Integer buyer_no;
	private String buyer_name;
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
	public Integer getBuyer_no() {
		return buyer_no;
	}
	public void setBuyer_no(Integer buyer_no) {
		this.buyer_no = buyer_no;
	}
	public String getBuyer_name() {
		return buyer_name;
	}
	public void setBuyer_name(String buyer_name) {
		this.buyer_name = buyer_name;
	}
}
