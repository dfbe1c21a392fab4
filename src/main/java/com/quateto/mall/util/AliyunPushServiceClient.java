/*
 * Holds one shared CloudPushService and binds the current buyer number to it as the push account.
 * setCloudPushService must run before bindAccount; until then, or while the buyer number is empty,
 * bindAccount only logs and returns. The result of the asynchronous bind is reported only through
 * the log.
 */
package com.quateto.mall.util;

import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.quateto.util.StringUtils;

public class AliyunPushServiceClient {
    private static CloudPushService pushService;

    public static void setCloudPushService(CloudPushService pushService) {
        AliyunPushServiceClient.pushService = pushService;

        Log.i("Aliyun", "setCloudPushService:"+AliyunPushServiceClient.pushService);

    }



    public static void bindAccount() {
        if(pushService == null) {
            Log.i("Aliyun", "bindAccount,pushService=null,exit");
            return;
        }

        // Fetched from SPUtil on every call rather than cached here, so a later call binds
        // whatever buyer number SPUtil holds then.
        String buyerNo = SPUtil.getBuyerNo();
        if(StringUtils.isNotEmpty(buyerNo)) {
            //同步绑定账号到阿里云推送服务器，accountName：这里采用采购商编号
            pushService.bindAccount(buyerNo, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.i("Aliyun", "bindAccount,账号绑定成功");
                }

                @Override
                public void onFailed(String s, String s1) {
                    Log.i("Aliyun", "bindAccount,账号绑定失败:"+s+","+s1);
                }
            });
        } else {
            Log.i("Aliyun", "bindAccount,账号为空,exit");
        }
    }
}
