package com.quateto.mall.model;

/**
 * 【TAGs】
 */
public class TAG {
    /**
     * 初始化
     */
    public static final String CXS = "CXS_INIT";
    /**
     * 支付
     */
    public static final String PAY = "PAY";
    /**
     * 访问Aliyun
     */
    public static final String Aliyun = "Aliyun";
    /**
     * 访问Glide
     */
    public static final String Glide = "Glide";
    /**
     * 访问API
     */
    public static final String APIRequest = "APIRequest";

    /**
     * 缓存
     */
    public static final String CACHE = "CACHE";
}
