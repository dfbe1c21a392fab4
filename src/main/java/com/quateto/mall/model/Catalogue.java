/*
 * Represents a catalogue node for fastjson binding: @JSONField maps the JSON keys catalogue_no,
 * catalogue_name and promotion, and the other fields use their own names. Nodes nest through
 * children into a tree of any depth, and each node can also carry its own goods list.
 */
package com.quateto.mall.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Catalogue implements Serializable {
    /**
     * children is null rather than empty when absent, so a recursive walk of the tree must test
     * for null before descending.
     */
    private List<Catalogue> children;
    
    @JSONField(name = "catalogue_no")
    private Integer catalogueNo;

    @JSONField(name = "catalogue_name")
    private String catalogueName;

    private List<Goods> goodsList;

    /**
     * selected is a Boolean object, so isSelected returns null until it is set; using it directly
     * in an if statement unboxes it and throws NullPointerException.
     */
    private Boolean selected;

    private String img;

    @JSONField(name = "promotion")
    private int promotion;

    public List<Catalogue> getChildren() {
        return children;
    }

    public void setChildren(List<Catalogue> children) {
        this.children = children;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPromotion() {
        return promotion;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }

    public Integer getCatalogueNo() {
        return catalogueNo;
    }

    public String getCatalogueName() {
        return catalogueName;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setCatalogueName(String catalogueName) {
        this.catalogueName = catalogueName;
    }

    public void setCatalogueNo(Integer catalogueNo) {
        this.catalogueNo = catalogueNo;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
