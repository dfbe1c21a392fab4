/*
 * Serializable record of a goods category: its id, picture, depth, number, parent number, name,
 * use flag and sort order, exposed through plain getters and setters with no validation.
 */
package com.quateto.comm;

import java.io.Serializable;

public class Goods_Type implements Serializable{
	/**
	 * Fixed serialization version; changing it makes instances serialized before the change fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	// 类别id
	private Integer id;
	// 类别图片
	private String goods_pic;
	
	/**
	 * Every numeric field is an Integer rather than an int, so each may be null, and callers that
	 * unbox it must check first.
	 */
	private Integer depth;
	// 类别编号
	private Integer type_no;
	// 父类别id
	private Integer parent_no;
	// 类别名称
	private String type_name;
	// 状态
	private Integer is_use;
	// 排序
	private Integer sort_no;
	
	public String getGoods_pic() {
		return goods_pic;
	}
	public void setGoods_pic(String goods_pic) {
		this.goods_pic = goods_pic;
	}
	
	
	public Integer getDepth() {
		return depth;
	}
	public void setDepth(Integer depth) {
		this.depth = depth;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getType_no() {
		return type_no;
	}
	public void setType_no(Integer type_no) {
		this.type_no = type_no;
	}
	public Integer getParent_no() {
		return parent_no;
	}
	public void setParent_no(Integer parent_no) {
		this.parent_no = parent_no;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public Integer getIs_use() {
		return is_use;
	}
	public void setIs_use(Integer is_use) {
		this.is_use = is_use;
	}
	public Integer getSort_no() {
		return sort_no;
	}
	public void setSort_no(Integer sort_no) {
		this.sort_no = sort_no;
	}
	
	
}
