package com.quateto.mall.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.MallTestCase;
import com.quateto.mall.R;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.fragment.ShopCarFragment;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.util.CacheBeanUtil;
import com.quateto.mall.util.CarCacheUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the cart and order tests: a cart filled the way the goods lists fill it, the cart tab, view lookups. */
public abstract class CartTestCase extends MallTestCase {

    @Before
    public void emptyCart() {
        CarCacheUtil.clearCarCache();
    }

    /** The order page for the checked goods of one shop of the cart, opened as the cart's checkout opens it. */
    protected OrderV2Activity openOrder(int shopNo) throws Exception {
        CarCacheBean.CarCacheShop shop = CarCacheUtil.getCarCache().getShopMap().get(shopNo);
        shop.setSubmitGoodsList(CacheBeanUtil.getCheckGoodsList(shop));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderV2Activity.class);
        intent.putExtra("shop_map", new ArrayList<>(Collections.singletonList(shop)));
        OrderV2Activity order = (OrderV2Activity) start(intent);
        waitFor("the order page", () -> !text(order.findViewById(android.R.id.content), R.id.txt_delivery_time).isEmpty());
        return order;
    }

    /** An intent as the receiving activity gets it, after a Parcel round trip. */
    protected static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** An order placed by the seeded buyer from another device (pickup, cash on delivery); its number. */
    protected String orderElsewhere(int shopNo, int sku, int quantity) throws Exception {
        return orderElsewhere(shopNo, sku, quantity, 10);
    }

    /** The same with a pay type (10 on delivery, 20 prepay at the shop's ratio, 30 all online). */
    protected String orderElsewhere(int shopNo, int sku, int quantity, int payType) throws Exception {
        JSONObject body = JSON.parseObject("{\"delivery_type\":20,\"pay_type\":" + payType + ",\"shop_no\":" + shopNo
                + ",\"goods\":[{\"sku_no\":" + sku + ",\"booking_quantity\":" + quantity + "}]}");
        body.put("token", login().getString("token"));
        JSONObject answer = call("POST", "order", body);
        if (answer.getIntValue("code") != 0) throw new AssertionError(answer.getString("message"));
        return answer.getJSONObject("result").getString("order_no");
    }

    /** The home screen with its cart tab tapped, once the cart has checked its goods with the server. */
    protected IndexActivity openCart() throws Exception {
        return openTab(3);
    }

    /** The cart tab with 上海青 ×4 and 大白菜 ×50 in it, both checked (合计 ¥70.0). */
    protected IndexActivity openCartOfTwoGoods() throws Exception {
        putInCart(3001, 4);
        putInCart(3003, 50);
        IndexActivity index = openCart();
        View root = cart(index).getView();
        waitFor("the cart", () -> text(root, R.id.txt_total_price).equals("合计：¥70.0"));
        return index;
    }

    /** The home screen with one of its bottom tabs tapped (2 frequently bought, 3 cart). */
    protected IndexActivity openTab(int tab) throws Exception {
        IndexActivity index = (IndexActivity) start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        tabs(index).get(tab).performClick();
        idle();
        return index;
    }

    protected static List<View> tabs(Activity index) {
        return all(index.getWindow().getDecorView(), v -> v.getClass().getSimpleName().endsWith("BottomNavigationTab"));
    }

    /** The last dialog of this type that was shown. */
    protected static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (type.isInstance(shown.get(i))) return type.cast(shown.get(i));
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    protected static ShopCarFragment cart(Activity index) {
        return (ShopCarFragment) ((IndexActivity) index).getSupportFragmentManager().findFragmentByTag(ShopCarFragment.class.getName());
    }

    protected static List<View> all(View root, Predicate<View> p) {
        List<View> found = new ArrayList<>();
        if (p.test(root)) found.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), p));
        return found;
    }

    /** The text views under root whose text contains the given part. */
    protected static List<View> withText(View root, String part) {
        return all(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part));
    }

    /** The list row (a RecyclerView's child) that holds a shown text view with exactly this text. */
    protected static View row(View root, String text) {
        for (View v : withText(root, text)) {
            if (!((TextView) v).getText().toString().equals(text)) continue;
            View r = v;
            while (!(r.getParent() instanceof RecyclerView)) r = (View) r.getParent();
            return r;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A view of the cart's footer (the rows hold views with the same ids). */
    protected static View footer(View cartRoot, int id) {
        return cartRoot.findViewById(R.id.linear_footer).findViewById(id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
