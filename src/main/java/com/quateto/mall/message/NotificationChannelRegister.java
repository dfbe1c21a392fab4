/*
 * Creates one notification channel with the fixed id default, named after the app's label, on
 * devices that need channels.
 */
package com.quateto.mall.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Android 8.0 起通知必须属于某个通知渠道：应用启动时注册默认渠道，推送通知显示在这个渠道下。
 */
public class NotificationChannelRegister {

    private static final String DEFAULT_CHANNEL_ID = "default";

    /**
     * 注册默认渠道，渠道名为应用名。重复注册同一 id 只会更新名称，不会新建。
     */
    public static void createDefault(Context context) {
        // Channels exist only from API 26; below that, notifications work without one, so nothing
        // is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a manager no channel is created, and the method simply returns.
        if (manager == null) {
            return;
        }
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
    }
}
