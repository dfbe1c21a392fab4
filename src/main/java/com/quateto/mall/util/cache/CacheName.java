package com.quateto.mall.util.cache;

/**
 * Constant names serve verbatim as cache keys, so renaming one loses its stored entry.
 */
public enum CacheName {
    /*首页缓存*/
    tangram_index_config,
    /*搜索热词*/
    search_keyword,
    /*门户搜索热词*/
    shop_search_keyword,
    /*购物车数据*/
    shop_car,
    /*商品数据*/
    shop,
    /*分类商品*/
    goods_type,
    /*分类数据*/
    goods_type_json,
    /*分类版本*/
    goods_type_version,
    /*分类保存位置*/
    goods_type_location,
    /*开机广告*/
    start_ad_last
}
