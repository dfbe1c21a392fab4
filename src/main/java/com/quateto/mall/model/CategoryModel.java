/*
 * Holds one name and a selected flag that starts false until setSelected changes it; nothing else
 * is stored.
 */
package com.quateto.mall.model;

/**
 * 类目选择弹窗中的一项。
 */
public class CategoryModel {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
