/*
 * Holds a fixed parenthesized, comma-separated list of three codes as one string.
 */
package com.quateto.order;

public class OrderReturnStatus {
    public static final String 已退货数量 = "(40,41,99)";
}
