package com.quateto.mall.util;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;

import org.json.JSONException;

/**
 * Turns a fastjson array into the org.json array that Tangram's engine takes.
 */
public class JSONArrayTransform {

    /**
     * Text that org.json cannot read gives an empty array.
     */
    public static org.json.JSONArray trans(JSONArray jsonArray) {
        if (jsonArray == null) {
            return new org.json.JSONArray();
        }
        try {
            return new org.json.JSONArray(jsonArray.toJSONString());
        } catch (JSONException e) {
            Log.e("JSONArrayTransform", e.getMessage(), e);
            return new org.json.JSONArray();
        }
    }
}
