/*
 * A serializable data holder for one goods index entry: id, spec number, unit, SKU number and
 * name. Each field has a plain getter and setter with no checks. The Integer fields are boxed, so
 * any of them may be null.
 */
package com.quateto.goods;

import java.io.Serializable;

/**
 * 商品索引类
 */
public class GoodsIndex implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as this value is left
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    /** uid */
    private Integer id;
    /** 规格id */
    private Integer spec_no;
    /** 商品单位 */
    private String goods_unit;
    /** 商品SKU */
    private Integer goods_no;
    /** 商品名称 */
    private String goods_name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Accessors keep the underscore field names, so a bean-style property derived from getSpec_no
     * is spec_no, matching the field.
     */
    public Integer getSpec_no() {
        return spec_no;
    }

    public void setSpec_no(Integer spec_no) {
        this.spec_no = spec_no;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public Integer getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(Integer goods_no) {
        this.goods_no = goods_no;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
