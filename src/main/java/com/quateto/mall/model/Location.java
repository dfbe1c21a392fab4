/*
 * Both constructors set the fields once and only getters follow, so a Location cannot be changed
 * after construction.
 */
package com.quateto.mall.model;

import java.io.Serializable;

/**
 * 定位或选定的地点：名称、地址和经纬度。SPUtil 以序列化方式保存当前定位和选定地点。
 */
public class Location implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String poiName;
    private String address;
    private double latitude;
    private double longitude;

    public Location(String poiName, String address, double latitude, double longitude) {
        this.poiName = poiName;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * coordinate 为收货地址中的 "纬度,经度"；为空或无法解析时经纬度为 0。
     */
    public Location(String poiName, String address, String coordinate) {
        this.poiName = poiName;
        this.address = address;
        // E.g. "31.2, 121.5" splits into two parts and gives 31.2 and 121.5 after trim; "31.2",
        // "31.2," (split drops the trailing empty part) or "1,2,3" fail the length check and leave
        // both at 0.
        String[] parts = coordinate == null ? new String[0] : coordinate.split(",");
        if (parts.length == 2) {
            try {
                this.latitude = Double.parseDouble(parts[0].trim());
                this.longitude = Double.parseDouble(parts[1].trim());
            } catch (NumberFormatException e) {
                this.latitude = 0;
                this.longitude = 0;
            }
        }
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
