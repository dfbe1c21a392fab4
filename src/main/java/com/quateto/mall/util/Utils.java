/*
 * Two stateless helpers: a null-safe list emptiness check and a price formatter that keeps at most
 * two decimals.
 */
package com.quateto.mall.util;

import java.text.DecimalFormat;
import java.util.List;

/**
 * util
 */

public class Utils {
    /**
     * 判断list是否为空
     * @param list
     * @return
     */
    public static boolean listIsNotEmpty(List list){
        if (list!=null && !list.isEmpty()){
            return true;
        }
        return false;
    }

    /**
     * 价格显示规则
     * 保留两位小数，多的舍入，小数点后面的0 不会显示
     * @param price
     */
    public static String priceDisplayrule(double price){
        // "0.##" drops trailing zeros: 12.50 formats as "12.5" and 8.0 as "8"; the separator
        // follows the default locale.
        DecimalFormat df = new DecimalFormat("0.##");
        return df.format(price);
    }


}
