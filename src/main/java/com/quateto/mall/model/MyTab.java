/*
 * Describes one tab; values are set once in the constructor and no setters exist, so index and
 * name are fixed after construction.
 */
package com.quateto.mall.model;

import android.view.View;

/**
 * 分页标签：index 为页序号，name 为标签文字，view 为该页的视图（调用方另行缓存页面时为 null）。
 */
public class MyTab {

    private int index;
    private String name;
    private View view;

    public MyTab(int index, String name, View view) {
        this.index = index;
        this.name = name;
        this.view = view;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
