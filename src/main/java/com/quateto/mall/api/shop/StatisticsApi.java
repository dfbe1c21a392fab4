/*
 * Requests the statistics summary with a GET and no parameters, passing the caller's Handler and
 * what code straight through to BaseAPI.get.
 */
package com.quateto.mall.api.shop;

import android.content.Context;
import android.os.Handler;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;

public class StatisticsApi extends BaseAPI {
    public StatisticsApi(Context context) {
        super(context);
    }

    /**
     * 查询统计汇总数据
     * @param handler
     * @param what
     */
    public void summary(Handler handler, int what){
        String url = AppConfig.gateway + "statistics/summary/";
        get(url, null, handler, what);
    }
}
