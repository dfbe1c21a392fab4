/*
 * Each node nests its own children list, so one parse yields the whole tree, for example province,
 * then its cities, then their districts. A node whose JSON has no children key keeps children
 * null, so any walk must check before iterating.
 */
package com.quateto.comm;

import java.util.List;

/**
 * 数据字典节点（dic/list/{code}），由 fastjson 按树形解析：省市区街道、采购商类型、日采购规模、投诉类型等。
 * idPath 不来自服务端，ReportShopAdapter 用它记下选中状态（"1"/"0"）。
 */
public class DicDTO {

	private Integer id;
	private String name;
	/**
	 * 数值文本，调用方用 Integer.parseInt 解析
	 */
	private String value;
	private List<DicDTO> children;
	/**
	 * Starts null on every parsed node and gets a value only through the client's own setIdPath
	 * calls.
	 */
	private String idPath;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public List<DicDTO> getChildren() {
		return children;
	}

	public void setChildren(List<DicDTO> children) {
		this.children = children;
	}

	public String getIdPath() {
		return idPath;
	}

	public void setIdPath(String idPath) {
		this.idPath = idPath;
	}
}
