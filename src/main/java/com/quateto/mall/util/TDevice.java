package com.quateto.mall.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quateto.mall.BaseApplication;

import java.util.UUID;

/**
 * Device helpers on the application context. Sizes hand on to UIUtil.
 */
public class TDevice {

    private static final String KEY_DEVICE_UUID = "device_uuid";

    public static float dp2px(float dp) {
        return UIUtil.dp2px(dp);
    }

    public static int getScreenWidth() {
        return UIUtil.getScreenWidth(BaseApplication.context());
    }

    public static void closeKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A random id made on first use and kept in the app's preferences, so every request of this install
     * carries the same device id.
     */
    public static synchronized String getDeviceUUID() {
        SharedPreferences preferences = SPUtil.getPreferences();
        String uuid = preferences.getString(KEY_DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }

    public static int getVersionCode() {
        Context context = BaseApplication.context();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
