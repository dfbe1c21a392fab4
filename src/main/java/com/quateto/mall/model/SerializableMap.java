/*
 * Keeps one string-keyed map behind a getter and setter; writing it out succeeds only if every
 * value serializes too.
 */
package com.quateto.mall.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 以 Intent extra 传递的 Map。
 */
public class SerializableMap implements Serializable {

    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
