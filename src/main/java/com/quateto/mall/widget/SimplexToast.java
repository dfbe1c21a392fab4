/*
 * Keeps one shared static Toast and reuses it, so each new message replaces the text of the
 * current toast instead of stacking another one. init creates it once and records its default y
 * offset, and every show overload leads to the four-argument show, which sets the text, duration
 * and gravity before showing it.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class SimplexToast {
    private static Toast mToast;
    /**
     * The default y offset recorded when the toast is first made; it is used with every gravity
     * that is set later.
     */
    private static int yOffset;
    private static long nextTimeMillis;

    /**
     * Private, so the class is used only through its static methods.
     */
    private SimplexToast(Context context) {
        super();
    }

    public static Toast init(Context context) {
        if(context == null){
            throw new IllegalArgumentException("Context should not be null!!!");
        }
        if(mToast == null){
            mToast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            yOffset = mToast.getYOffset();
        }

        //全局定义Toast
        mToast.setDuration(Toast.LENGTH_SHORT);
        //将toast显示在屏幕下方，并求得偏移值
        mToast.setGravity(Gravity.BOTTOM, 0, yOffset);
        //这里将横纵边距都设置为0
        mToast.setMargin(0f, 0f);
        return mToast;
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Passes a null context, so the toast must already exist from init or an earlier call;
     * otherwise the call to context.getApplicationContext fails.
     */
    public static void show(String msg, int duration) {
        show(null, msg, Gravity.BOTTOM, duration);
    }

    public static void show(Context context, int msgRes) {
        show(context, context.getResources().getString(msgRes));
    }

    public static void show(Context context, String msg) {
        show(context, msg, Gravity.BOTTOM);
    }

    public static void show(Context context, String msg, int gravity) {
        show(context, msg, gravity, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int gravity, int duration) {
        long currTimeMillis = System.currentTimeMillis();
        if(mToast == null){
            // Creating the toast from the application context keeps the static field from holding
            // an Activity.
            init(context.getApplicationContext());
        }
        mToast.setText(msg);
        mToast.setDuration(duration);
        mToast.setGravity(gravity, 0, yOffset);
        nextTimeMillis = currTimeMillis + (duration == Toast.LENGTH_LONG ? 3500 : 2000);
        mToast.show();
    }
}
