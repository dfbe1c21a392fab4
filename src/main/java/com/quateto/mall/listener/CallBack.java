package com.quateto.mall.listener;

import com.alibaba.fastjson.JSONArray;

/**
 * Filter state shared by a result screen and its filter drawer (RightSideslipLay): the filters the
 * server offered, the tag string the user picked, and whether the pick changed since the drawer
 * opened.
 */
public class CallBack {
    JSONArray filters;
    String selectTag;
    boolean changed = false;

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public JSONArray getFilters() {
        return filters;
    }

    public void setFilters(JSONArray filters) {
        this.filters = filters;
    }

    public String getSelectTag() {
        return selectTag;
    }

    public void setSelectTag(String selectTag) {
        this.selectTag = selectTag;
    }
}
