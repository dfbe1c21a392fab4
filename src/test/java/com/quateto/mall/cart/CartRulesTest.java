/*
 * Checks cart behaviour where the copy saved on the device (CarCacheUtil) and the server disagree:
 * a stale price, stock sold to another order, and delisted goods. It also checks the cart tab for
 * a buyer who is not logged in. Goods go into the saved cart before the tab opens. The cart
 * fragment's view is then polled until the server check is applied, and totals, toasts and the
 * saved cart are compared.
 */
package com.quateto.mall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.widget.MsgOneBtnDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the cart jobs rest on: the server's price and stock win over the saved cart, delisted goods can't be bought. */
public class CartRulesTest extends CartTestCase {

    /**
     * The saved row is built from the server's own salescheck answer, so every field except price
     * and count matches the server.
     */
    @Test
    public void aPriceChangedSinceTheGoodsWereAddedIsWhatTheTotalUses() throws Exception {
        login();
        String row = call("GET", "order/goods/salescheck?sku_nos=3001", null).getJSONArray("result").getString(0);
        CarCacheBean.CarCacheShop.CarCacheGoods old = JSON.parseObject(row, CarCacheBean.CarCacheShop.CarCacheGoods.class);
        old.setGoods_price(2.0);
        old.setCount(30);
        CarCacheUtil.addToCar(old);
        View root = cart(openCart()).getView();
        waitFor("the cart", () -> !withText(root, "上海青").isEmpty());
        // The saved price is 2.0 but the server's is 2.5, so the row shows 2.5 and the total is 30
        // × 2.5 = 75.0, not 30 × 2.0 = 60.0.
        assertEquals("¥2.5", text(row(root, "上海青"), R.id.txt_price));
        assertEquals("合计：¥75.0", text(root, R.id.txt_total_price));
    }

    @Test
    public void stockTakenByAnotherOrderBlocksTheCheckout() throws Exception {
        login();
        putInCart(3005, 30);
        IndexActivity index = openCart();
        View root = cart(index).getView();
        // 30 units at 67.0 each make 2010.0.
        waitFor("the cart", () -> text(root, R.id.txt_total_price).equals("合计：¥2010.0"));
        orderElsewhere(101, 3005, 20);
        root.findViewById(R.id.btn_submit).performClick();
        // After another order takes 20, the checkout check cuts the count to 20, giving 20 × 67.0
        // = 1340.0.
        waitFor("the check", () -> text(root, R.id.txt_total_price).equals("合计：¥1340.0"));
        MsgOneBtnDialog d = dialog(MsgOneBtnDialog.class);
        assertTrue(d.isShowing());
        assertEquals("下单商品信息有变化变化，请刷新", ((TextView) d.findViewById(R.id.txt_content)).getText().toString());
        // Drains every started intent, so an order page started at any point fails the test.
        for (Intent started; (started = shadowOf(index).getNextStartedActivity()) != null; ) {
            assertNotEquals(OrderV2Activity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
        // The cut count is also written back to the saved cart.
        assertEquals(20, CarCacheUtil.getGoodsBySku(101, 3005).getCount(), 0);
    }

    @Test
    public void delistedGoodsCanOnlyBeCleared() throws Exception {
        login();
        putInCart(3014, 5);
        putInCart(3015, 2);
        View root = cart(openCart()).getView();
        waitFor("the cart", () -> !withText(root, "鲫鱼").isEmpty() && row(root, "鲫鱼").findViewById(R.id.linear_invalid).isShown());
        // 49.0 is the total before any tap, and the select-all round trip below leaves it
        // unchanged, so the delisted row never enters it.
        assertEquals("合计：¥49.0", text(root, R.id.txt_total_price));
        row(root, "鲫鱼").findViewById(R.id.img_check).performClick();
        assertEquals("商品已下架", lastToast());
        root.findViewById(R.id.img_all_select).performClick();
        idle();
        root.findViewById(R.id.img_all_select).performClick();
        idle();
        assertEquals("部分商品已下架", lastToast());
        assertEquals("合计：¥49.0", text(root, R.id.txt_total_price));
        // The invalid panel is the delisted row's only action; tapping it removes the row from the
        // screen and from the saved cart.
        row(root, "鲫鱼").findViewById(R.id.linear_invalid).performClick();
        idle();
        assertTrue(withText(root, "鲫鱼").isEmpty());
        assertNull(CarCacheUtil.getGoodsBySku(104, 3015));
    }

    @Test
    public void aLoggedOutBuyerIsSentToLogIn() throws Exception {
        // No login here, so the cart tab meets the logged-out path; the loop drains what the home
        // screen started at launch, leaving only the tab's own starts.
        IndexActivity index = (IndexActivity) start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        while (shadowOf(index).getNextStartedActivity() != null) ;
        // Index 3 of the tabs is the cart.
        tabs(index).get(3).performClick();
        idle();
        boolean login = false;
        for (Intent started; (started = shadowOf(index).getNextStartedActivity()) != null; ) {
                login |= started.getComponent() != null && started.getComponent().getClassName().equals(LoginActivity.class.getName());
        }
        assertTrue(login);
    }
}
