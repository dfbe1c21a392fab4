package com.quateto.mall.promo;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.MallTestCase;
import com.quateto.mall.util.LinkUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the coupon, lottery, goods-money and group-buy tests. */
abstract class PromoCase extends MallTestCase {

    /** Follows a link with the app's LinkUtil (as a home cell or banner does) and sets up the screen it starts. */
    static <T extends Activity> T link(String link, Class<T> expected) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinkUtil.opLink(host, link);
        return next(host, expected);
    }

    /** Signs a new buyer up through the server alone (a second client), with the SMS code it sent; the server's answer. */
    JSONObject signUp(String mobile, String password, String recommender) throws Exception {
        String captcha = call("GET", "captcha/sms?mobile=" + mobile, null).getString("result");
        return call("POST", "buyer/register", new JSONObject().fluentPut("mobile", mobile).fluentPut("password", password)
                .fluentPut("captcha_token", captcha).fluentPut("captcha_code", server.lastSmsCode(mobile)).fluentPut("recommender", recommender));
    }

    static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** The list row (a child of a RecyclerView or ListView) that shows this text. */
    static ViewGroup row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        for (int i = 0; v == null && i < 10; i++) { // scrolls the lists down until the row is laid out
            scrollLists(a.getWindow().getDecorView());
            v = find(a.getWindow().getDecorView(), text);
        }
        if (v == null) throw new AssertionError("no row shows \"" + text + "\" in\n" + texts(a));
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof android.widget.AbsListView)) v = (View) v.getParent();
        return (ViewGroup) v;
    }

    private static void scrollLists(View v) {
        if (v instanceof RecyclerView) ((RecyclerView) v).scrollBy(0, v.getHeight() / 2);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollLists(((ViewGroup) v).getChildAt(i));
    }

    /** Clicks the shown view with that text, or its clickable parent, in the activity (or the latest dialog when a is null). */
    static void click(Activity a, String text) {
        click(a != null ? a.getWindow().getDecorView() : ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\" in\n" + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); // the touch goes to the clickable one
        v.performClick();
        idle();
    }
}
