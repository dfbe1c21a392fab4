/*
 * Carries a list of buyer numbers together with one buyer type number, a token string and a seller
 * number, as plain properties with no checks or defaults.
 */
package com.quateto.buyer;

import java.util.List;

public class BuyerTypeDTO {

	private List<String> BuyerNos;
	
	private  String buyerTypeNo;
	
	private String  token;
	
	private Integer sellerNo;

	public List<String> getBuyerNos() {
		return BuyerNos;
	}

	/**
	 * The list reference is stored as given, so later changes to the caller's list show through
	 * getBuyerNos.
	 */
	public void setBuyerNos(List<String> buyerNos) {
		BuyerNos = buyerNos;
	}

	public String getBuyerTypeNo() {
		return buyerTypeNo;
	}

	public void setBuyerTypeNo(String buyerTypeNo) {
		this.buyerTypeNo = buyerTypeNo;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getSellerNo() {
		return sellerNo;
	}

	public void setSellerNo(Integer sellerNo) {
		this.sellerNo = sellerNo;
	}
}
