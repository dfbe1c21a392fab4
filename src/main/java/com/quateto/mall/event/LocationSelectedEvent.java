/*
 * Immutable: wraps the chosen Location as passed, without copying it, and exposes it through one
 * getter.
 */
package com.quateto.mall.event;

import com.quateto.mall.model.Location;

/**
 * 用户切换收货地址（定位）之后抛出这个事件
 */
public class LocationSelectedEvent {

    private Location location;

    public LocationSelectedEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
