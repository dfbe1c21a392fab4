package com.quateto.mall.util;

import android.content.Context;

/**
 * Screen sizes in pixels; the work is done by UIUtil and ViewUtils.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return UIUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return UIUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ViewUtils.getStatusBarHeight(context);
    }
}
