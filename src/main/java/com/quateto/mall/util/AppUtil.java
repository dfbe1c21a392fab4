/*
 * Reads ActivityManager's list of running processes to tell whether this app's process exists and
 * whether it is in the foreground. Both checks compare each process name exactly with the app's
 * package name. isAppAlive gets that name from getPackageName via PackageManager, while
 * isBackground uses context.getPackageName() directly. A process whose name differs from the
 * package name is never matched.
 */
package com.quateto.mall.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.util.List;

public class AppUtil {

    public static boolean isAppAlive(Context context) {
        // If the package lookup fails this is null, equals(null) never matches, and the method
        // returns false.
        String packageName = getPackageName(context);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (int i = 0; i < appProcesses.size(); i++) {
            if (appProcesses.get(i).processName.equals(packageName)) {
                Log.e("isAppAlive", "isAppAlive: " + true);
                return true;
            }
        }
        Log.e("isAppAlive", "isAppAlive: " + false);
        return false;
    }

    /**
     * 判断程序是否处于后台
     * @param context
     */
    public static boolean isBackground(Context context) {

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            //根据进程的信息获取当前的进程名字，然后判断跟你的包名是否相同
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                // Any importance other than IMPORTANCE_FOREGROUND counts as background, so
                // IMPORTANCE_VISIBLE and IMPORTANCE_SERVICE both return true.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        // Reached when no running process has the package name, and that case also gives false.
        return false;
    }

    /**
     * Looks the package name up through PackageManager and returns null, after printing the stack
     * trace, if the lookup throws. Being synchronized, concurrent callers take turns on the class
     * lock.
     */
    synchronized public static String getPackageName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Log.e("getPackageName", "getPackageName: " + packageInfo.packageName);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
