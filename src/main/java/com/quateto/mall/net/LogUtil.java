package com.quateto.mall.net;

import com.quateto.mall.util.LogUtils;

/**
 * Log calls of the Retrofit/OSS code; they go to util.LogUtils like BaseAPI's data logs.
 */
public class LogUtil {

    public static void log(String msg) {
        LogUtils.logInfo(msg);
    }

    /**
     * For response bodies of HTTP calls.
     */
    public static void httpLog(String msg) {
        LogUtils.logInfo(msg);
    }
}
