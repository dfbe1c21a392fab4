/*
 * Helpers for building the app's UI: centered custom-layout toasts, a preset options picker,
 * window dimming, screen size and unit conversion, partial text styling, paint line flags,
 * navigation to the main and search screens, and mapping payment status codes to labels. The four
 * dp/sp/px converters all read one shared DisplayMetrics from getDisplayMetrics(), so they need no
 * Context argument. The toast and text helpers only decorate views or toasts the caller passes in
 * or gets back; the class keeps no state of its own.
 */
package com.quateto.mall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.search.SearchActivity;

/**
 * UI工具类
 */
public class UIUtil {
    /**
     * 居中显示吐司
     *
     * @param context
     * @param message
     * @return
     */
    public static Toast showLongToast(Context context, String message) {
        // makeText only creates the toast; its default view is then replaced by the inflated
        // centered layout, so the message must also be set on that layout's R.id.txt or the toast
        // shows empty. The toast is returned so a caller can cancel it early.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.normal_center_toast_layout, null, false);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        txt.setText(message);
        toast.setView(view);
        toast.show();
        return toast;
    }

    /**
     * 居中显示吐司
     *
     * @param context
     * @param message
     * @return
     */
    public static Toast showShortToast(Context context, String message) {
        // Same steps as showLongToast, differing only in the short duration.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.normal_center_toast_layout, null, false);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        txt.setText(message);
        toast.setView(view);
        toast.show();
        return toast;
    }

    /**
     * 统一创建OptionsPickerView,若要特殊设置一些属性，可克隆此方法自定义属性
     *
     * @param context
     * @param builder
     * @return
     */
    public static OptionsPickerView buildOptionsPickerView(Context context, OptionsPickerBuilder builder) {
        // The caller's builder is changed in place and then built, so every picker made here
        // shares these colors and button texts; only the submit color comes from a resource, which
        // is why a Context is needed.
        return builder.setDividerColor(Color.parseColor("#999999"))//设置分割线的颜色
                .setBgColor(Color.parseColor("#ffffff"))//设置整体背景色
                .setTitleBgColor(Color.parseColor("#eeeeee"))//设置标题栏背景色
                .setSubmitText("确定")//设置确定按钮文字
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))//设置确定按钮文字颜色
                .setCancelText("取消")//设置取消按钮文字
                .setCancelColor(Color.parseColor("#999999"))//设置取消按钮文字颜色
                .setOutSideColor(0x99000000)//设置弹出窗口外部颜色
                .build();
    }

    /*设置窗口的透明度*/
    public static void setWindowAlpha(Activity activity, float alpha) {
        // The attributes object is changed and then written back with setAttributes; changing
        // params alone does not take effect. FLAG_DIM_BEHIND is added on every call and never
        // cleared here.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // The size is read from the default display in raw pixels, not dp.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * dp转px
     *
     * @param dpValue
     * @return
     */
    public static float dp2px(float dpValue) {
        // Multiplies by density; for example, with density 3.0, 16dp gives 48f. No rounding is
        // done, so callers cast or round themselves.
        return dpValue * getDisplayMetrics().density;
    }

    /**
     * sp转px
     *
     * @param spValue
     * @return
     */
    public static float sp2px(float spValue) {
        // Uses scaledDensity, so the result follows the user's font-size setting as well as screen
        // density.
        return spValue * getDisplayMetrics().scaledDensity;
    }

    /**
     * px转dp
     *
     * @param pxValue
     * @return
     */
    public static float px2dp(final float pxValue) {
        // Inverse of dp2px: with density 3.0, 48px gives 16f.
        return pxValue / getDisplayMetrics().density;
    }

    /**
     * px转sp
     *
     * @param pxValue
     * @return
     */
    public static float px2sp(final float pxValue) {
        return pxValue / getDisplayMetrics().scaledDensity;
    }

    /**
     * 获取DisplayMetrics
     *
     * @return
     */
    public static DisplayMetrics getDisplayMetrics() {
        // Reads metrics through BaseApplication.context() rather than a passed Context, so it
        // depends on that application context being available.
        return BaseApplication.context().getResources().getDisplayMetrics();
    }

    /**
     * 显示吐司
     *
     * @param context
     * @param msg
     */
    public static void showSuccessToast(Context context, String msg) {
        // Uses R.layout.toast_layout instead of the centered toast layout, and returns nothing, so
        // the toast cannot be cancelled by the caller.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null, false);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        txt.setText(msg);
        toast.setView(view);
        toast.show();
    }

    /**
     * 给textview设置图片
     *
     * @param context
     * @param textView
     * @param drawableId
     * @param paddingDp  要进行dp转换
     * @param direction  方向，暂时只支持左(left)和右(right)
     */
    public static void setTextDrawable(Context context, TextView textView, int drawableId, int paddingDp, String direction) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // Bounds must be set before setCompoundDrawables, which draws at the drawable's bounds;
        // here they are set to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Any direction other than "left" or "right" leaves the compound drawables unchanged,
        // though the padding below is still applied.
        if ("left".equals(direction)) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if ("right".equals(direction)) {
            textView.setCompoundDrawables(null, null, drawable, null);
        }
        // Zero or negative padding skips the padding call, so the view keeps whatever padding it
        // had before.
        if (paddingDp > 0) {
            textView.setCompoundDrawablePadding((int) TDevice.dp2px(paddingDp));
        }
    }

    /**
     * 设置部分文字的颜色,颜色int值
     *
     * @param start
     * @param end
     * @param color
     * @param textView
     * @param context
     */
    public static void setTextColor(String str, int start, int end, int color,
                                    TextView textView, Context context) {
        // start and end are character indices into str, with end exclusive; for example, start 0
        // and end 1 on "¥99" colors only "¥". color is looked up as a color resource id through
        // getResources().getColor.
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(context.getResources()
                        .getColor(color)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }

    /**
     * 设置部分文字字体大小
     *
     * @param start
     * @param end
     * @param size
     * @param textView
     */
    public static void setTextSize(String str, int start, int end,
                                   int size, TextView textView, Context context) {
        // The one-argument AbsoluteSizeSpan takes size in pixels. With SPAN_EXCLUSIVE_INCLUSIVE,
        // text inserted at end later would take the size too, but not text inserted at start.
        SpannableStringBuilder style = new SpannableStringBuilder(str);

        style.setSpan(new android.text.style.AbsoluteSizeSpan(size), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);

    }

    /**
     * 设置下划线
     *
     * @param textView
     */
    public static void setUnderLine(TextView textView) {
        // setFlags replaces the paint's whole flag set rather than adding to it, so after this
        // call only the underline flag is on.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 设置中划线
     *
     * @param textView
     */
    public static void setMiddleLine(TextView textView) {
        // Anti-aliasing is passed here because setFlags would otherwise clear it along with every
        // other existing flag.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 取消线(中划线和下划线都取消)
     */
    public static void cancelLine(TextView tv) {
        // Clearing to 0 also removes anti-aliasing and any other paint flags, not only the two
        // line flags.
        tv.getPaint().setFlags(0);
    }

    public static void toMain(Context context) {
        // The "postion" extra is set to 0 for IndexActivity to read.
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra("postion", 0);
        context.startActivity(intent);
    }

    public static void toSearch(Context context) {
        // Starts SearchActivity with no extras.
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param status 10:未付款
     *               20:已部分付款
     *               30:待退款
     *               31:已退款
     *               99:已付款
     * @return
     */
    public static String getPayStatus(int status) {
        // Any code outside the five listed falls to the default and yields an empty string, so
        // callers can test for "" to detect unknown codes. For example, 31 gives "已退款" and 42
        // gives "".
        String payStatus = "";
        switch (status) {
            case 10:
                payStatus = "未付款";
                break;
            case 20:
                payStatus = "已部分付款";
                break;
            case 99:
                payStatus = "已付款";
                break;
            case 30:
                payStatus = "待退款";
                break;
            case 31:
                payStatus = "已退款";
                break;
            default:
                payStatus = "";
                break;
        }
        return payStatus;
    }
}
