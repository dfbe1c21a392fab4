/*
 * Static info-logging hook; LinkUtil.jump2Bill passes bill numbers to it.
 */
package com.quateto.mall.util;

public class LogUtils {

    public static void logInfo(String info) {
    }

}
