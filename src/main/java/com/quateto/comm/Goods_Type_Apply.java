/*
 * Serializable record of a category application: the requested category's number, parent number,
 * name and picture, plus an application number, status, approver, approval time and reason, held
 * as plain properties without checks.
 */
package com.quateto.comm;

import java.io.Serializable;

public class Goods_Type_Apply implements Serializable {
	/**
	 * Fixed serialization version; changing it breaks deserialization of instances stored with the
	 * old value.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;

	private Integer type_no;
	// 申请编号
	private Integer apply_no;
	// 父类别编号
	private Integer parent_no;
	// 类别名称
	private String type_name;
	// 状态
	private Integer status;
	// 审批人
	private String approver;
	// 审批日期
	private String approve_time;
	// 审批原因
	private String reason;
	// 类别图片
	private String goods_pic;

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

	public Integer getApply_no() {
		return apply_no;
	}

	public void setApply_no(Integer apply_no) {
		this.apply_no = apply_no;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getApprover() {
		return approver;
	}

	public void setApprover(String approver) {
		this.approver = approver;
	}

	public String getApprove_time() {
		return approve_time;
	}

	/**
	 * The approval time is kept as free text; no date format is parsed or enforced.
	 */
	public void setApprove_time(String approve_time) {
		this.approve_time = approve_time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getGoods_pic() {
		return goods_pic;
	}

	public void setGoods_pic(String goods_pic) {
		this.goods_pic = goods_pic;
	}
}
