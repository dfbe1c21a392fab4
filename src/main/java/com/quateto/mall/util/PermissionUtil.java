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
}
