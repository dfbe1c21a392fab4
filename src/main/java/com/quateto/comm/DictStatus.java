/*
 * Holds fixed dictionary ids and id-path strings as public constants; each path string wraps its
 * numbers in asterisks, and the area, buyer and seller paths pair the root value 0 with S_DIQU_ID,
 * S_BUYER_TYPE_ID and S_SELLER_TYPE_ID.
 */
package com.quateto.comm;

public class DictStatus {
	
	/**
	 * 字典表：父类：0；
	 */
	public static final int TYPE_PARENT = 0; 
	
	/**
	 * 字典表：地区：1；
	 */
	public static final int S_DIQU_ID = 1; 
	
	/**
	 * 字典表：买家类型：2；
	 */
	public static final int S_BUYER_TYPE_ID = 2; 
	
	/**
	 * 字典表：卖家类型：3；
	 */
	public static final int S_SELLER_TYPE_ID = 3; 
	

	/**
	 * 字典表：单位：62；
	 */
	public static final int S_UNIT_ID = 62;
	
	/**
	 * 字典表：店内公告：7；
	 */
	public static final int NOTICE = 7;
	
	/**
	 * 字典表：街市：150；
	 */
	public static final int S_JS_ID = 150;
	
	public static final int S_SQ_ID = 151;
	
	public static final String S_ID_PASS_AREA = "*0*1*";
	
	public static final String S_ID_PASS_BUYER = "*0*2*";
	
	public static final String S_ID_PASS_SELLER = "*0*3*";
	
	/**
	 * The feedback, complaint and shop paths use ids 50, 58 and 6, which have no int constant in
	 * this class.
	 */
	public static final String S_ID_PASS_FEEDBACK = "*0*50*";
	
	public static final String S_ID_PASS_COMPLAINT = "*0*58*";
	
	public static final String S_ID_PASS_SHOP = "*0*6*";
	
	
}
