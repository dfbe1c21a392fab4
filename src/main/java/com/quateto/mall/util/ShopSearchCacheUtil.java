package com.quateto.mall.util;

import com.quateto.mall.GlobalConstant;
import com.quateto.mall.util.cache.DiskLruCacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history of each shop, newest first, at most 12 keywords, kept in the disk cache under
 * GlobalConstant.SHOP_SEARCH_KEYWORD + "_" + shop number.
 */
public class ShopSearchCacheUtil {

    private static final int MAX_SIZE = 12;

    private static String getKey(int shopNo) {
        return GlobalConstant.SHOP_SEARCH_KEYWORD + "_" + shopNo;
    }

    /**
     * The shop's keywords, newest first; an empty list when there are none.
     */
    @SuppressWarnings("unchecked")
    public static synchronized List<String> getHistoryKeyword(int shopNo) {
        Object saved = DiskLruCacheUtil.readObject(getKey(shopNo));
        return saved instanceof ArrayList ? (ArrayList<String>) saved : new ArrayList<>();
    }

    /**
     * Puts the keyword first; a keyword searched before moves up instead of being repeated.
     */
    public static synchronized void addHistoryKeyword(int shopNo, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        ArrayList<String> keywords = new ArrayList<>(getHistoryKeyword(shopNo));
        keywords.remove(keyword);
        keywords.add(0, keyword);
        while (keywords.size() > MAX_SIZE) {
            keywords.remove(keywords.size() - 1);
        }
        DiskLruCacheUtil.saveObject(keywords, getKey(shopNo));
    }

    public static synchronized void clearSearchHistory(int shopNo) {
        DiskLruCacheUtil.saveObject(new ArrayList<String>(), getKey(shopNo));
    }
}
