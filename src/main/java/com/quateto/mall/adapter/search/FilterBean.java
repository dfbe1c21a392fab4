/*
 * Plain data holders with getters and setters. The filter adapter and the more-values popup change
 * showStr and the Vals flags in place, so anything else holding the same objects sees the change.
 */
package com.quateto.mall.adapter.search;

import java.util.List;

/**
 * 筛选抽屉的数据：每个 Filter 是一组（标题 key、已选文字 showStr、可选值 vals），
 * 由 RightSideslipLay 从 callBack.getFilters() 的 [{"title":…, "values":[…]}] 构建。
 */
public class FilterBean {

    private List<Filter> filters;

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public static class Filter {
        /**
         * key is the group title shown in the row, and it is passed to SelechDataCallBack along
         * with the checked values.
         */
        private String key;
        /**
         * Holds the checked values joined by commas, e.g. "Red,Blue", and is rewritten after each
         * toggle or popup confirm.
         */
        private String showStr;
        private List<Vals> vals;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getShowStr() {
            return showStr;
        }

        public void setShowStr(String showStr) {
            this.showStr = showStr;
        }

        public List<Vals> getVals() {
            return vals;
        }

        public void setVals(List<Vals> vals) {
            this.vals = vals;
        }

        /**
         * 一个可选值；chick 为选中标记。
         */
        public static class Vals {
            private String val;
            private boolean chick;

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public boolean isChick() {
                return chick;
            }

            public void setChick(boolean chick) {
                this.chick = chick;
            }
        }
    }
}
