// Stand-in for the CCB pay SDK's WeChat part (not served; a billing service, not rebuilt): init does nothing.
package com.ccb.ccbnetpay.platform;

import android.app.Application;

public class CCBWXPayAPI {
    private static final CCBWXPayAPI INSTANCE = new CCBWXPayAPI();

    public static CCBWXPayAPI getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String wxAppId) {
    }
}
