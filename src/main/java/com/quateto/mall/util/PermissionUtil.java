package com.quateto.mall.util;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.quateto.mall.BaseApplication;

/**
 * Permission checks against the application context.
 */
public class PermissionUtil {

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(BaseApplication.context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether a permission request's answer grants every permission asked for (an empty answer grants none). */
    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
}
