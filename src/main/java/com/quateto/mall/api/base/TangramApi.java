/*
 * Fetches index data with a GET whose coordinate query value comes from MapUtil.getCoordinate at
 * call time; requestCode is fixed at 0.
 */
package com.quateto.mall.api.base;

import android.content.Context;
import android.os.Handler;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;
import com.quateto.mall.util.MapUtil;

public class TangramApi extends BaseAPI {

	public TangramApi(Context context) {
		super(context);
	}

	/**
	 * 获取首页数据
	 */
	public void getIndexData(Handler handler) {
		String requestUrl = AppConfig.gateway + "tangram/index?coordinate="
				+ MapUtil.getCoordinate();

		get(requestUrl, null, handler, 0);
	}
}
