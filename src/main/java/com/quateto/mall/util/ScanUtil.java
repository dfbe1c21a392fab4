package com.quateto.mall.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.model.PickGoodsCodeBean;

/**
 * Reads scanned codes.
 */
public class ScanUtil {

    /**
     * A pick-goods code is a JSON object with sku_no and picking_no, e.g.
     * {"sku_no":"123456","picking_no":"P201905251402230350"}. Any other text gives null.
     */
    public static PickGoodsCodeBean getPickGoods(String text) {
        if (TextUtils.isEmpty(text) || !text.trim().startsWith("{")) {
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(text);
            String skuNo = json.getString("sku_no");
            String pickingNo = json.getString("picking_no");
            if (TextUtils.isEmpty(skuNo) || TextUtils.isEmpty(pickingNo)) {
                return null;
            }
            return new PickGoodsCodeBean(skuNo, pickingNo);
        } catch (Exception e) {
            return null;
        }
    }
}
