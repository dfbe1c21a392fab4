package com.quateto.promotion;

/**
 * Holds only a key name as a constant. The class has no state.
 */
public class CommSet {
    /**通用参数 promotion: 代金券*/
    public static final String KEY = "MALL_REG_VOUCHER";
}
