package com.quateto.mall.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles: each operand goes through its decimal text (BigDecimal.valueOf),
 * so 0.1 + 0.2 gives 0.3 rather than 0.30000000000000004.
 */
public class Arith {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Quotient rounded half-up to scale decimals, e.g. div(5, 2, 2) = 2.5 and div(10, 3, 2) = 3.33.
     */
    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounded half-up to scale decimals, e.g. round(2.345, 2) = 2.35.
     */
    public static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Two decimals at most, trailing zeros dropped: 10.0 gives "10", 12.50 gives "12.5".
     */
    public static String formatDouble(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Rounded half-up to two decimals.
     */
    public static Double save2Number(double v) {
        return round(v, 2);
    }
}
