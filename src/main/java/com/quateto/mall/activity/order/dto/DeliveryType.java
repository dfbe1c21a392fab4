/*
 * Maps a delivery type code to a label: "10" and "20" get the two label fields, and any other code
 * gets an empty string.
 */
package com.quateto.mall.activity.order.dto;

public class DeliveryType {

    public static String 卖家配送 = "卖家配送";
    public static String 上门自提 = "上门自提";

    public static String getDeliveryName(String type) {
        String msg = "";

        msg = type.equals("10") ? 卖家配送 : msg;
        msg = type.equals("20") ? 上门自提 : msg;

        return msg;
    }
}
