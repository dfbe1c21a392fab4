/*
 * Immutable: keyword and searchMode are fixed in the constructor and only read back, with the
 * keyword stored as given.
 */
package com.quateto.mall.event;

/**
 * 点击搜索关键词时抛出这个事件
 */
public class ClickSearchKeywordEvent {

    private String keyword;

    private int searchMode;

    public ClickSearchKeywordEvent(String keyword, int searchMode) {
        this.keyword = keyword;
        this.searchMode = searchMode;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSearchMode() {
        return searchMode;
    }
}
