/*
 * Runs one shared AMap location client, set up in a static initializer, and passes each location
 * callback on to registered Handlers. A successful fix is saved through SPUtil and announced with
 * a LocationSuccessEvent. It is then followed by an asynchronous nearby POI search whose results
 * are saved and announced again. Callers register through getGaodeLocation, which starts the
 * client; after three callbacks the client stops and the registered handlers are dropped.
 * getCoordinate reads stored locations back as a lat,lng string.
 */
package com.quateto.mall.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.event.LocationSuccessEvent;
import com.quateto.mall.model.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class MapUtil {

    /**
     * Handlers waiting for results. They are notified in registration order on every callback and
     * cleared once three callbacks have arrived.
     */
    private static Stack<Handler> handlers = new Stack<>();
    private static AMapLocationClient mLocationClient;
    private static AMapLocationClientOption mLocationOption;
    /**
     * Counts callbacks since the last getGaodeLocation, including failures and null results, not
     * only successes.
     */
    private static int locationSuccessCount;

    static {
        // 初始化高德定位
        AMapLocationListener gaodeLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                Message msg = Message.obtain();
                Log.i("location", ">接收到定位变化");
                // Incremented before the result is checked, so three failed fixes also stop
                // locating.
                locationSuccessCount++;
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        msg.what = 0;
                        msg.obj = amapLocation;
                        // 定位成功保存
                        SPUtil.saveCurrentLocation(new Location(amapLocation.getPoiName(), amapLocation.getAddress(), amapLocation.getLatitude(), amapLocation.getLongitude()));
                        EventBus.getDefault().post(new LocationSuccessEvent());
                        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个表示POI搜索区域（空字符串代表全国）
                        PoiSearch.Query query = new PoiSearch.Query("", "商务住宅|生活服务|餐饮服务|政府机构及社会团体|公司企业", amapLocation.getCity());
                        //设置每页最多返回多少条
                        query.setPageSize(10);
                        //设置查询页码
                        query.setPageNum(0);
                        LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                        PoiSearch poiSearch = new PoiSearch(BaseApplication.context(), query);
                        //设置周边搜索的中心点以及半径
                        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 3000, true));
                        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                            @Override
                            public void onPoiSearched(PoiResult poiResult, int i) {
                                // Only result code 1000 is processed. Any other code, or a null
                                // result, leaves the saved nearby list unchanged.
                                if (i == 1000) {
                                    if (poiResult != null) {

                                        List<Location> locationList = new ArrayList<>();
                                        for (PoiItem item : poiResult.getPois()) {
                                            LatLonPoint point = item.getLatLonPoint();
                                            // The address is built by joining province, city, area
                                            // name and snippet with no separators.
                                            String address = item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet();
                                            Location lct = new Location(item.getTitle(), address, point.getLatitude(), point.getLongitude());
                                            locationList.add(lct);
                                            Log.i("location", lct.toString());
                                        }
                                        // An empty POI page neither overwrites previously saved
                                        // nearby locations nor posts a second event.
                                        if (!locationList.isEmpty()) {
                                            // 定位成功保存
                                            SPUtil.saveNearbyLocations(locationList);
                                            EventBus.getDefault().post(new LocationSuccessEvent());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onPoiItemSearched(PoiItem poiItem, int i) {

                            }
                        });
                        poiSearch.searchPOIAsyn();
                    } else {
                        // On failure the AMap error code becomes msg.what and the error text goes
                        // in obj. A null location uses -1.
                        msg.what = amapLocation.getErrorCode();
                        msg.obj = amapLocation.getErrorInfo();
                        //定位失败
                        Log.e("AmapError", "locationError,ErrCode:"
                                + amapLocation.getErrorCode() + ",errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                } else {
                    msg.what = -1;
                    msg.obj = "定位失败";
                }
                int index = 0;
                for (Handler handler : handlers) {
                    Log.i("location", "通知调用者" + index);
                    // handleMessage is called directly rather than through sendMessage. So every
                    // handler runs synchronously on the thread delivering the location callback,
                    // and all of them share the same Message.
                    handler.handleMessage(msg);
                    index++;
                }
                // 定位3次之后就不继续定位了
                if (locationSuccessCount >= 3) {
                    if (mLocationClient != null) {
                        Log.i("location", "停止继续定位");
                        // 停止继续定位
                        handlers.clear();
                        mLocationClient.stopLocation();
                    }
                }
            }
        };
        //初始化定位
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //连续定位
        mLocationOption.setOnceLocation(false);
        //每一秒定位一次
        mLocationOption.setInterval(1000);
        // 返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setKillProcess(true);
        mLocationClient = new AMapLocationClient(BaseApplication.context());
        //设置定位回调监听
        mLocationClient.setLocationListener(gaodeLocationListener);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 获取定位
     */
    public static synchronized void getGaodeLocation(Handler handler) {
        Log.i("location", "准备定位...");
        // Resetting the count gives each new request three more callbacks, and synchronized keeps
        // concurrent callers from interleaving the reset and the push.
        locationSuccessCount = 0;
        handlers.push(handler);
        //启动定位
        mLocationClient.startLocation();
        Log.i("location", "启动定位...");
    }

    public static String getCoordinate() {
        // Fallback coordinate used when no selected or current location is stored. A user-selected
        // location takes precedence over the last fix.
        String coordinate = "33.941455,118.304385";
        Location location = SPUtil.getSelectedLocation();
        if (location == null) {
            location = SPUtil.getCurrentLocation();
        }
        if (location != null) {
            coordinate = location.getLatitude() + "," + location.getLongitude();
        }
        return coordinate;
    }
}
