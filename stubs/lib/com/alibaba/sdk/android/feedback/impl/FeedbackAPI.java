// Stand-in for Alibaba feedback (not served; an online service, not rebuilt): opening the feedback screen
// only says that the service is not available here.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.widget.Toast;

public class FeedbackAPI {
    private static Application application;

    public static void init(Application app, String appKey, String appSecret) {
        application = app;
    }

    /** The back icon of the feedback screen, which this stand-in doesn't have. */
    public static void setBackIcon(int resId) {
    }

    public static void openFeedbackActivity() {
        if (application != null) {
            Toast.makeText(application, "意见反馈服务暂不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
