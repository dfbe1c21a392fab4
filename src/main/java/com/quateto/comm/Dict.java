/*
 * A flat record: parent_id holds another row's id, and this class keeps no links itself. The
 * fields are already named in snake_case, so no JSONField annotations are needed.
 */
package com.quateto.comm;

/**
 * 字典表的一行，DictVO 按 parent_id 把多行连成树。
 */
public class Dict {

	private Integer id;
	private String id_pass;
	private Integer parent_id;
	private String dict_name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getId_pass() {
		return id_pass;
	}

	public void setId_pass(String id_pass) {
		this.id_pass = id_pass;
	}

	public Integer getParent_id() {
		return parent_id;
	}

	public void setParent_id(Integer parent_id) {
		this.parent_id = parent_id;
	}

	public String getDict_name() {
		return dict_name;
	}

	public void setDict_name(String dict_name) {
		this.dict_name = dict_name;
	}
}
