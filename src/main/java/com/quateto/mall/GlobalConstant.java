/*
 * Shared string constants: the cache keys for shop search keywords and the cart, and the
 * CAIJIN_RULE_URL page address.
 */
package com.quateto.mall;

public class GlobalConstant {
    public static final String SHOP_SEARCH_KEYWORD = "shop_search_cache";
    public static final String CAR_CACHE = "car_cache";
    /** 彩金规则 */
    public static final String CAIJIN_RULE_URL = "https://www.mall.example/h5/app/help/caijin_rule.html";
}
