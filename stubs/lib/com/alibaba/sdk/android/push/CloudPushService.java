// Stand-in for Alibaba cloud push (not served; a push service, not rebuilt). Nothing is sent anywhere:
// register gives this install a device id made here, and register and bindAccount both answer success
// through the callback on the main thread.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String deviceId;

    public void register(Context context, final CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        main.post(() -> callback.onSuccess(deviceId));
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void bindAccount(String account, final CommonCallback callback) {
        main.post(() -> callback.onSuccess(account));
    }
}
