/*
 * Robolectric shadows replace AMap's location client and POI search, so a test supplies the
 * location fixes and nearby places itself. The Client shadow keeps the listener the app registers
 * and a locating flag that startLocation sets and stopLocation clears. fix builds a successful
 * AMapLocation and hands it straight to that listener. place appends to a static list that
 * searchPOIAsyn reports back at once. All state is static, so the app must have set its listener
 * before a test calls fix.
 */
package com.quateto.mall.home;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the device's location fix and the map service's nearby search (AMap's location client and POI
 * search, which need a device and the map service): the test hands in the fixes and the places around them.
 */
public class MapStandIn {
    /**
     * fix calls this directly, so it must be set before any fix is handed in.
     */
    static AMapLocationListener listener;
    static boolean locating;
    static final ArrayList<PoiItem> nearby = new ArrayList<>();

    /** A good fix at a named place, as the device reports it. */
    static void fix(String poiName, double latitude, double longitude) {
        AMapLocation location = new AMapLocation("gps");
        // Error code 0 makes the fix a good one. Every fix carries the same street, and its
        // address is built from the place name.
        location.setErrorCode(0);
        location.setPoiName(poiName);
        location.setAddress("宿迁市宿城区" + poiName);
        location.setStreet("人民大道");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The call is synchronous, so the app has handled the fix before fix returns.
        listener.onLocationChanged(location);
    }

    static void place(String title, double latitude, double longitude) {
        // Title and snippet are both the place name. With the province, city and district set
        // below, a place reads back as 江苏省宿迁市宿城区人民大道1号.
        PoiItem item = new PoiItem(title, new LatLonPoint(latitude, longitude), title, "人民大道1号");
        item.setProvinceName("江苏省");
        item.setCityName("宿迁市");
        item.setAdName("宿城区");
        nearby.add(item);
    }

    @Implements(AMapLocationClient.class)
    public static class Client {
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener l) {
            listener = l;
        }

        @Implementation
        protected void startLocation() {
            locating = true;
        }

        @Implementation
        protected void stopLocation() {
            locating = false;
        }
    }

    @Implements(PoiSearch.class)
    public static class Search {
        private PoiSearch.OnPoiSearchListener l;

        @Implementation
        protected void __constructor__(Context context, PoiSearch.Query query) {
        }

        @Implementation
        protected void setBound(PoiSearch.SearchBound bound) {
        }

        @Implementation
        protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener l) {
            this.l = l;
        }

        @Implementation
        protected void searchPOIAsyn() {
            // The result holds a copy of nearby, with 10 and 1 as paging values, and reaches the
            // listener before searchPOIAsyn returns.
            l.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 10, 1, new ArrayList<>(nearby)), 1000);
        }
    }
}
