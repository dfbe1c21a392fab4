/*
 * Holds one searched keyword with its mode, an optional shop number, its last search time and its
 * search count. fastjson fills it from JSON, and the search_count key maps to searchCount.
 * compareTo orders keywords by recency when a time is set, and otherwise by popularity.
 */
package com.quateto.mall.adapter.search;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

public class SearchKeywordBean implements Comparable<SearchKeywordBean>, Serializable{
    int searchMode;
    String keyword;
    /**
     * Boxed, so unlike the mode it can be null, as with the no-argument constructor.
     */
    Integer shopNo;
    Date latestSearchTime;
    @JSONField(name = "search_count")
    int searchCount;

    public SearchKeywordBean() {
    }

    public SearchKeywordBean(String keyword, int searchMode, Integer shopNo) {
        this.keyword = keyword;
        this.searchMode = searchMode;
        this.shopNo = shopNo;
    }

    @Override
    public String toString() {
        return "SearchKeywordBean{" +
                "searchMode=" + searchMode +
                ", keyword='" + keyword + '\'' +
                ", shopNo=" + shopNo +
                ", latestSearchTime=" + latestSearchTime +
                ", searchCount=" + searchCount +
                '}';
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getShopNo() {
        return shopNo;
    }

    public void setShopNo(Integer shopNo) {
        this.shopNo = shopNo;
    }

    public Date getLatestSearchTime() {
        return latestSearchTime;
    }

    public void setLatestSearchTime(Date latestSearchTime) {
        this.latestSearchTime = latestSearchTime;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    public int getSearchMode() {
        return searchMode;
    }

    public void setSearchMode(int searchMode) {
        this.searchMode = searchMode;
    }

    // Without a search time, higher search counts come first; otherwise the most recent search comes first.
    @Override
    public int compareTo(@NonNull SearchKeywordBean searchKeywordBean) {
        // Only this bean's time picks the branch, so the argument's time is not checked here.
        if (latestSearchTime == null) {
            // For example, with counts 5 and 3 this returns -1 for the 5, so larger counts sort
            // first.
            return this.searchCount == searchKeywordBean.searchCount ? 0 :
                    (this.searchCount < searchKeywordBean.searchCount ? 1 : -1);
        }


        // Comparing the argument against this bean reverses the natural Date order. A later time
        // on this bean gives a negative result, so newer searches sort before older ones.
        return searchKeywordBean.latestSearchTime.compareTo(latestSearchTime);
    }
}
