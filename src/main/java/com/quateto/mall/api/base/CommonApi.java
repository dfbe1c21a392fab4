/*
 * Shared lookups. The OSS token, dictionary and version-check calls go through the inherited get
 * with a target class or null. getConfig alone calls request and acts on the Result itself, either
 * storing the configuration through SPUtil or showing the failure message as a toast.
 */
package com.quateto.mall.api.base;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.quateto.comm.DicDTO;
import com.quateto.comm.OSSDTO;
import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.api.BaseAPI;
import com.quateto.mall.api.Result;
import com.quateto.mall.util.SPUtil;

public class CommonApi extends BaseAPI {

	public CommonApi(Context context) {
		super(context);
	}
	
	/**
	 * 获取OSS上传Token
	 * @param type oss配置代码
	 */
	public void getOSSUploadToken(String type, Handler handler,
			int requestCode) {
		String requestUrl = AppConfig.gateway + "dfs/uploadtoken/oss?code="
				+ type;

		get(requestUrl, OSSDTO.class, handler, requestCode);
	}
	
	/**
	 * 数据字典
	 */
	public void getDic(int code, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "dic/list/" + code;
		get(requestUrl, DicDTO.class, handler, requestCode);
	}
	
	/**
	 * 获取基础配置信息
	 */
	public void getConfig() {
		String requestUrl = AppConfig.gateway + "config";
		
		Result ret = request(requestUrl);
		
		Log.i("CXS_INIT", "基础配置:" + ret);
		
		if (ret.isSuccess()) {
			Object data = ret.getResult();
			
			if (data != null) {
				// The cast requires the payload to be a fastjson JSONObject. A successful Result
				// with null data saves nothing and shows no toast.
				JSONObject jsonObject = (JSONObject) data;
			
				SPUtil.saveConfig(jsonObject); 
			}
			
		} else {
			BaseApplication.showToast(ret.getMessage());
		}
	}
	
	public void getAppVersionCheck(Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "app/upgradecheck?app=" + "com.quateto.mall";
		Log.e("application_id", "com.quateto.mall");
		get(requestUrl, null, handler, requestCode);
	}

}
