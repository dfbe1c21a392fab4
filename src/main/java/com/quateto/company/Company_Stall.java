/*
 * Serializable record of a stall a company can run: stall number, code and name, the company and
 * place by both number and name, the seller holding it, lease and property end dates as text,
 * deposit, standard and price amounts, points and a usable balance. Holds no logic beyond getters
 * and setters.
 */
package com.quateto.company;

import java.io.Serializable;

/**
 * 商业机构管理------------>可经营铺位实体类
 */
public class Company_Stall  implements Serializable{
	/**
	 * Fixed serialization version; changing it makes earlier serialized stalls fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer stall_no;
	private String stall_code;
	private String stall_name;
	private Integer seller_no;
	/**
	 * Company and place are stored both as numbers and as names, and nothing here keeps each pair
	 * consistent.
	 */
	private Integer company_no;
	private String company_name;
	private Integer place_no;
	private String place_name;
	private Integer is_use;
	/**
	 * Money amounts use nullable Double, so an unset price or deposit reads as null rather than 0.
	 */
	private Double standard;
	private Double deposit;
	private Integer amount;
	/**
	 * Begin and end dates are plain strings; no format or ordering between them is checked.
	 */
	private String begin_date;
	private String end_date;
	/**
	 * Unlike the other amounts this is a primitive double, so an unset balance reads as 0.0 and
	 * can never be null.
	 */
	private double usable_balance;
	private String  property_end_date; //物业到期时间
	private Double  stall_price;//租位价格
	private Double  property_price;//物业费价格
	private Integer points;
	private String seller_name;
	
	
	

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getStall_no() {
		return stall_no;
	}
	public void setStall_no(Integer stall_no) {
		this.stall_no = stall_no;
	}
	public String getStall_code() {
		return stall_code;
	}
	public void setStall_code(String stall_code) {
		this.stall_code = stall_code;
	}
	public String getStall_name() {
		return stall_name;
	}
	public void setStall_name(String stall_name) {
		this.stall_name = stall_name;
	}
	public Integer getSeller_no() {
		return seller_no;
	}
	public void setSeller_no(Integer seller_no) {
		this.seller_no = seller_no;
	}
	public Integer getCompany_no() {
		return company_no;
	}
	public void setCompany_no(Integer company_no) {
		this.company_no = company_no;
	}
	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public Integer getPlace_no() {
		return place_no;
	}
	public void setPlace_no(Integer place_no) {
		this.place_no = place_no;
	}
	public String getPlace_name() {
		return place_name;
	}
	public void setPlace_name(String place_name) {
		this.place_name = place_name;
	}
	public Integer getIs_use() {
		return is_use;
	}
	public void setIs_use(Integer is_use) {
		this.is_use = is_use;
	}
	public Double getStandard() {
		return standard;
	}
	public void setStandard(Double standard) {
		this.standard = standard;
	}
	public Double getDeposit() {
		return deposit;
	}
	public void setDeposit(Double deposit) {
		this.deposit = deposit;
	}
	public Integer getAmount() {
		return amount;
	}
	public void setAmount(Integer amount) {
		this.amount = amount;
	}
	
	public String getBegin_date() {
		return begin_date;
	}
	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getProperty_end_date() {
		return property_end_date;
	}
	public void setProperty_end_date(String property_end_date) {
		this.property_end_date = property_end_date;
	}
	public Double getStall_price() {
		return stall_price;
	}
	public void setStall_price(Double stall_price) {
		this.stall_price = stall_price;
	}
	public Double getProperty_price() {
		return property_price;
	}
	public void setProperty_price(Double property_price) {
		this.property_price = property_price;
	}
	public Integer getPoints() {
		return points;
	}
	public void setPoints(Integer points) {
		this.points = points;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	/**
	 * Returns the primitive value, so callers cannot tell an unset balance from a real zero.
	 */
	public double getUsable_balance() {
		return usable_balance;
	}
	public void setUsable_balance(double usable_balance) {
		this.usable_balance = usable_balance;
	}
	
}
