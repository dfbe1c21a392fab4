/*
 * View helpers: rounded dp/sp-to-pixel conversion, status bar height, a shared click debounce,
 * "add to cart" fly animations and a styled clear-cart dialog. Both animation paths build a red
 * circular TextView showing "1", add it to a caller-supplied root layout at the start view's
 * window position, animate it toward the target view and remove it from the root once the
 * animation ends. playAnimation goes through setAnim, addViewToAnimLayout and createAnim using
 * framework Animations, while each addTvAnim overload moves its badge along a Path with
 * ViewAnimator. The only shared state is lastClickTime, used by isFastClick.
 */
package com.quateto.mall.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quateto.mall.R;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

public class ViewUtils {
    /**
     * Time in milliseconds of the last click that isFastClick accepted; shared by all callers
     * across the app.
     */
    private static long lastClickTime;

    public static int dip2px(Context context, double d) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; for
        // example, 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (0.5D + d * (double) context.getResources().getDisplayMetrics().density);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the framework has no such dimen, in which case the method
        // returns 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 防止短时间内连续点击
     *
     * @return
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Only accepted clicks update lastClickTime, so rapid taps are measured against the last
        // accepted one: taps at 0, 150 and 250 ms give false, true, false. Because the field is
        // static, a click on one view also blocks clicks on any other within 200 ms.
        if (time - lastClickTime < 200) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private static void setAnim(final View v, int[] start_location, ImageView imgView, ViewGroup mMaskLayout) {
        /**
         *   添加创建“抛物线”后的平移动画view同时将view添加到mMaskLayout中，
         *   最后开启动画；动画结束后将view从mMaskLayout中移除。
         */
        addViewToAnimLayout(mMaskLayout, v, start_location);
        Animation set = createAnim(start_location[0], start_location[1], imgView);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the badge when the animation ends keeps each call from leaving a stray
                // view in the layout.
                mMaskLayout.removeView(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(set);
    }

    private static void addViewToAnimLayout(final ViewGroup mMaskLayout, final View view, int[] location) {
        // The location comes from getLocationInWindow; x is used unchanged, while y is shifted by
        // the layout's top in the window to put it in the layout's own coordinates.
        int x = location[0];
        int y = location[1];
        int[] mMaskLayoutLate = new int[2];
        mMaskLayout.getLocationInWindow(mMaskLayoutLate);

        view.setX(x);
        view.setY(y - mMaskLayoutLate[1]);
        mMaskLayout.addView(view);
    }

    /**
     * @param x
     * @param y
     * @param imageView 我是根据商品的坐标 进行添加商品对应坐标的动画
     * @return
     */
    private static Animation createAnim(int x, int y, ImageView imageView) {
        int[] end_location = new int[2];
        // Offsets below are relative: target window position minus start position. For example,
        // start (100, 800) and target (600, 1500) give a 500px horizontal and 700px vertical move.
        imageView.getLocationInWindow(end_location);// imageView 为购物车，即动画结束的目标View
        // false lets each child keep its own interpolator, so linear X combined with accelerating
        // Y bends the path into a curve instead of a straight line.
        AnimationSet set = new AnimationSet(false);


        TranslateAnimation translateAnimationX = new TranslateAnimation(0, end_location[0] - x, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());


        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, end_location[1] - y);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());

        AlphaAnimation alpha = new AlphaAnimation(1, 0.5f);
        set.addAnimation(translateAnimationX);
        set.addAnimation(translateAnimationY);
        set.addAnimation(alpha);
        // Setting the duration on the set applies 500 ms to all three child animations, so they
        // run together.
        set.setDuration(500);
        return set;
    }

    public static void playAnimation(View shopView, Context context, ImageView target, ViewGroup rootview) {
        //起始位置
        int[] loc1 = new int[2];
        // loc1 holds window coordinates, the form addViewToAnimLayout and createAnim expect.
        shopView.getLocationInWindow(loc1);
        TextView tv = new TextView(context);
        tv.setText("1");
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.bg_circle_red);
        // The badge is added without explicit layout params, so its size is whatever the root
        // layout assigns by default.
        setAnim(tv, loc1, target, rootview);
    }


    public static void addTvAnim(View startView, ImageView destView, Context context, LinearLayout rootview) {
        //起始位置
        int[] location1 = new int[2];
        startView.getLocationInWindow(location1);

        //目的地位置
        int[] location2 = new int[2];
        destView.getLocationInWindow(location2);
        Path path = new Path();
        // A quadratic curve starts at the start view, uses a control point at the destination's x
        // and 200px above the start, and ends at the destination, so the badge rises slightly
        // before curving down into the target.
        path.moveTo(location1[0], location1[1]);
        path.quadTo(location2[0], location1[1] - 200,
                location2[0], location2[1]);

        final TextView tv = new TextView(context);
        tv.setBackgroundResource(R.drawable.bg_circle_red);
        tv.setText("1");
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        // The badge is sized to match startView, and LinearLayout.LayoutParams must match the root
        // type; the CoordinatorLayout overload differs only in this step.
        rootview.addView(tv, new LinearLayout.LayoutParams(startView.getWidth(), startView.getHeight()));

        ViewAnimator.animate(tv)
                .path(path)
                .accelerate()
                .duration(400)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // Removal runs in the stop callback, so the badge stays in rootview until
                        // ViewAnimator reports the animation has stopped.
                        rootview.removeView(tv);
                    }
                })
                .start();
    }

    /**
     * Same flow as the LinearLayout overload, using CoordinatorLayout.LayoutParams for the badge.
     */
    public static void addTvAnim(View startView, ImageView destView, Context context, CoordinatorLayout rootview) {
        //起始位置
        int[] location1 = new int[2];
        startView.getLocationInWindow(location1);

        //目的地位置
        int[] location2 = new int[2];
        destView.getLocationInWindow(location2);
        Path path = new Path();
        path.moveTo(location1[0], location1[1]);
        path.quadTo(location2[0], location1[1] - 200,
                location2[0], location2[1]);

        final TextView tv = new TextView(context);
        tv.setBackgroundResource(R.drawable.bg_circle_red);
        tv.setText("1");
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        rootview.addView(tv, new CoordinatorLayout.LayoutParams(startView.getWidth(), startView.getHeight()));

        ViewAnimator.animate(tv)
                .path(path)
                .accelerate()
                .duration(400)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // Removes the badge from the CoordinatorLayout when the animation stops,
                        // as in the other overload.
                        rootview.removeView(tv);
                    }
                })
                .start();
    }

    /**
     * 清空购物车对话框
     *
     * @param context
     * @param listener
     */
    public static void showClearCar(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView msgTv = new TextView(context);
        // The prompt goes in a custom title view instead of a message, so its size, padding and
        // color can be styled here.
        msgTv.setText("清空购物车?");
        msgTv.setTextSize(14);
        msgTv.setPadding(dip2px(context, 16), dip2px(context, 16), 0, 0);
        msgTv.setTextColor(Color.parseColor("#757575"));
        // The negative button has a null listener, so it only dismisses the dialog; only "清空" runs
        // the caller's listener.
        AlertDialog alertDialog = builder.setNegativeButton("取消", null)
                .setCustomTitle(msgTv)
                .setPositiveButton("清空", listener).show();
        // Buttons are fetched after show(), because AlertDialog creates them only once shown;
        // calling getButton earlier would return null.
        Button btn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btn.setTextColor(ContextCompat.getColor(context, R.color.icon_blue));
        btn.setTypeface(Typeface.DEFAULT_BOLD);
        Button btn2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn2.setTextColor(ContextCompat.getColor(context, R.color.icon_blue));
        btn2.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
