// Stand-in for Chinaums UnifyPay (not served; a billing service, not rebuilt). No payment is made: every
// request is answered unpaid, code 1000, through the listener the app has set, on the main thread.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    public static final String CODE_UNPAID = "1000";

    private static UnifyPayPlugin instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener target = listener;
        if (target != null) {
            main.post(() -> target.onResult(CODE_UNPAID, "{\"resultCode\":\"" + CODE_UNPAID + "\",\"resultMsg\":\"支付未完成\"}"));
        }
    }
}
