/*
 * Small numeric helpers for formatting, validating and rounding decimal values.
 */
package com.quateto.mall.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MathUtil {


    /**
     * 去掉小数点
     */
    public static String getIntegral(double d) {
        int i = (int) d;
        // 12.0 gives 12, and 12.5 gives 12.5.
        return d == i ? i + "" : d + "";
    }

    /**
     * 判断double类型
     */
    public static boolean isDouble(String source) {
        // Accepts -3 and 3.14, but not .5, 3. or +3.
        Pattern p = Pattern.compile("^(-?\\d+)(\\.\\d+)?$");
        Matcher m = p.matcher(source);
        return m.matches();
    }

    /**
     * 判断是否最多有两位小数
     */
    public static boolean hasTwoSmall(String num) {
        // Unsigned values only: 12., 12.3 and 12.34 pass; 12.345 and -1 fail.
        return Pattern.compile("^[0-9]+(\\.[0-9]{0,2})?$").matcher(num).matches();
    }

    /**
     * 保留两位小数
     */
    public static double retainTwoSmall(double d) {
        // 3.14159 becomes 314.159, rounds to 314, and returns 3.14.
        long number = Math.round(d * 100);
        return number / 100d;
    }

    public static void main(String s[]) {
        String str = getIntegral(12);
        System.out.println(str);
    }

}
