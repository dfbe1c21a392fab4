/*
 * Static helpers that judge and tidy text taken from any object's toString: emptiness, trimming,
 * truncation with an ellipsis, integer parsing that answers false or 0 instead of throwing, and a
 * mobile-number check.
 */
package com.quateto.util;

import java.util.regex.Pattern;

/**
 * 字符串工具。isEmpty/isNotEmpty/trimString 接受任意对象（String、Editable、数字、JSONObject……），按其 toString 判断。
 */
public class StringUtils {

    /**
     * Compiled once and shared by every isMobile call; the anchors require the whole string to be
     * "1", a digit 3 to 9, then nine digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null、空串或只含空白字符时为 true。
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || obj.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * null 得到 ""，其他去掉首尾空白。
     */
    public static String trimString(Object obj) {
        return obj == null ? "" : obj.toString().trim();
    }

    /**
     * 超过 maxLength 个字符时截断并加上 "..."；null 得到 ""。
     */
    public static String cutString(String str, int maxLength) {
        if (str == null) {
            return "";
        }
        // The ellipsis is added after the cut, so "abcdef" with maxLength 4 gives "abcd...", seven
        // characters.
        return str.length() > maxLength ? str.substring(0, maxLength) + "..." : str;
    }

    public static boolean isInteger(String str) {
        try {
            // Catching RuntimeException covers both a null str (the NullPointerException from
            // trim) and a NumberFormatException, so each gives false; " 42 " passes.
            Integer.parseInt(str.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isLong(String str) {
        try {
            Long.parseLong(str.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * 先用 isInteger 判断；不是整数时得到 0。
     */
    public static Integer intValue(String str) {
        return isInteger(str) ? Integer.valueOf(str.trim()) : 0;
    }

    /**
     * 11 位大陆手机号，1 开头、第二位 3-9。
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }
}
