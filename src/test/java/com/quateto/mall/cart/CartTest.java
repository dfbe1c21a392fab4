/*
 * Tests the cart tab of the home screen and the other places that add goods to it: the frequently
 * bought list and a search result's stepper. Goods go into the saved cart (CarCacheUtil) before
 * the tab opens. Rows are then found by the goods or shop name they show and tapped, with idle,
 * settle or waitFor letting each change reach the totals. Sku 3001 (上海青) costs 2.5 each in these
 * tests, and 大白菜 adds 60.0 where it is selected, so the two-goods cart totals 70.0. Checkout
 * results are read from the started intents and the saved cart.
 */
package com.quateto.mall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.fragment.index.sub.FrequentlyBuyFragment;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.widget.AddToCarViewDialog;
import com.quateto.mall.widget.MsgTwoBtnDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The cart tab and what fills it. */
public class CartTest extends CartTestCase {

    @Test
    public void cartShowsGoodsByShopCheckedWithTheServer() throws Exception {
        login();
        putInCart(3001, 4);
        IndexActivity index = openCart();
        View root = cart(index).getView();
        waitFor("the cart", () -> !withText(root, "鲜丰蔬菜批发").isEmpty());
        // 4 × 2.5 = 10.0.
        assertEquals("合计：¥10.0", text(root, R.id.txt_total_price));
        // 10.0 plus the 40.0 in the button text gives the 50.0 the shop needs, and until then the
        // button stays disabled.
        assertEquals("还差40.0元", text(root, R.id.btn_submit));
        assertFalse(root.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void selectingGoodsShopAndAllChangesTheTotal() throws Exception {
        login();
        View root = cart(openCartOfTwoGoods()).getView();
        // Unchecking 大白菜 leaves 上海青's 10.0, so both goods started out selected.
        row(root, "大白菜").findViewById(R.id.img_check).performClick();
        idle();
        assertEquals("合计：¥10.0", text(root, R.id.txt_total_price));
        // The shop's check selects both goods again, 10.0 + 60.0 = 70.0, which passes the
        // threshold and turns the button into "去下单".
        row(root, "鲜丰蔬菜批发").findViewById(R.id.img_check).performClick();
        idle();
        assertEquals("合计：¥70.0", text(root, R.id.txt_total_price));
        assertEquals("去下单", text(root, R.id.btn_submit));
        // With everything selected, select-all clears the selection, leaving 0.0.
        root.findViewById(R.id.img_all_select).performClick();
        idle();
        assertEquals("合计：¥0.0", text(root, R.id.txt_total_price));
    }

    @Test
    public void quantityChangesInTheCartRow() throws Exception {
        login();
        putInCart(3001, 4);
        View root = cart(openCart()).getView();
        waitFor("the cart", () -> !withText(root, "上海青").isEmpty());
        // One tap on the plus makes 5 × 2.5 = 12.5.
        row(root, "上海青").findViewById(R.id.img_add).performClick();
        idle();
        assertEquals("合计：¥12.5", text(root, R.id.txt_total_price));
        row(root, "上海青").findViewById(R.id.txt_count).performClick();
        // Tapping the count opens the count dialog; it sets 30, giving 30 × 2.5 = 75.0, and saves
        // the remark along with the count.
        Dialog d = dialog(AddToCarViewDialog.class);
        ((EditText) d.findViewById(R.id.edit_count)).setText("30");
        ((EditText) d.findViewById(R.id.edit_remark)).setText("要嫩的");
        d.findViewById(R.id.txt_sure).performClick();
        idle();
        assertEquals("合计：¥75.0", text(root, R.id.txt_total_price));
        CarCacheBean.CarCacheShop.CarCacheGoods saved = CarCacheUtil.getGoodsBySku(101, 3001);
        assertEquals(30, saved.getCount(), 0);
        assertEquals("要嫩的", saved.getRemark());
    }

    @Test
    public void editDeleteEmptiesTheCart() throws Exception {
        login();
        putInCart(3001, 4);
        putInCart(3003, 50);
        IndexActivity index = openCart();
        View root = cart(index).getView();
        waitFor("the cart", () -> !withText(root, "大白菜").isEmpty());
        // Edit mode is shown by the button reading "完成".
        root.findViewById(R.id.txt_edit).performClick();
        idle();
        assertEquals("完成", text(root, R.id.txt_edit));
        // In edit mode, 大白菜 is checked and removed through the footer delete and its confirm
        // dialog.
        row(root, "大白菜").findViewById(R.id.img_check).performClick();
        idle();
        footer(root, R.id.btn_delete).performClick();
        MsgTwoBtnDialog d = dialog(MsgTwoBtnDialog.class);
        assertEquals("确定要删除吗？", ((TextView) d.findViewById(R.id.txt_content)).getText().toString());
        d.findViewById(R.id.txt_sure).performClick();
        idle();
        assertTrue(withText(root, "大白菜").isEmpty());
        // 上海青 is removed by its row's own delete, which empties the cart.
        row(root, "上海青").findViewById(R.id.btn_delete).performClick();
        idle();
        assertTrue(root.findViewById(R.id.linear_empty).isShown());
        assertTrue(CarCacheUtil.getCarCache().getShopMap().isEmpty());
        root.findViewById(R.id.txt_go_shopping).performClick();
        // The shopping link asks the home screen for position 0 in its "position" extra.
        assertEquals(0, shadowOf(index).getNextStartedActivity().getIntExtra("position", -1));
    }

    /** Goods deleted in edit mode leave the total: with nothing selected before, it is 0 again afterwards. */
    @Test
    public void deletedGoodsLeaveTheTotal() throws Exception {
        login();
        View root = cart(openCartOfTwoGoods()).getView();
        // Select-all on the fully selected cart clears it to 0.0 before edit mode starts.
        root.findViewById(R.id.img_all_select).performClick();
        idle();
        assertEquals("合计：¥0.0", text(root, R.id.txt_total_price));
        root.findViewById(R.id.txt_edit).performClick();
        idle();
        row(root, "大白菜").findViewById(R.id.img_check).performClick();
        idle();
        footer(root, R.id.btn_delete).performClick();
        dialog(MsgTwoBtnDialog.class).findViewById(R.id.txt_sure).performClick();
        idle();
        // Leaving edit mode must not restore any selection: 大白菜 is gone and the total stays 0.0.
        root.findViewById(R.id.txt_edit).performClick();
        idle();
        assertTrue(withText(root, "大白菜").isEmpty());
        assertEquals("合计：¥0.0", text(root, R.id.txt_total_price));
    }

    /** Goods unchecked after leaving edit mode stay unchecked when the cart tab is shown again. */
    @Test
    public void selectionAfterEditModeSurvivesATabSwitch() throws Exception {
        login();
        IndexActivity index = openCartOfTwoGoods();
        View root = cart(index).getView();
        // Edit mode is entered and left at once, then 大白菜 is unchecked, leaving 上海青's 10.0.
        root.findViewById(R.id.txt_edit).performClick();
        idle();
        root.findViewById(R.id.txt_edit).performClick();
        idle();
        row(root, "大白菜").findViewById(R.id.img_check).performClick();
        idle();
        assertEquals("合计：¥10.0", text(root, R.id.txt_total_price));
        tabs(index).get(0).performClick();
        idle();
        tabs(index).get(3).performClick();
        // settle lets the tab's reload finish, so the 10.0 read afterwards is what the cart shows
        // on its return.
        settle();
        assertEquals("合计：¥10.0", text(root, R.id.txt_total_price));
    }

    /** A checkout tapped while the server is unreachable shows the connection failure. */
    @Test
    public void checkoutWithoutTheServerShowsTheFailure() throws Exception {
        login();
        View root = cart(openCartOfTwoGoods()).getView();
        // The cart's own server check must finish before the server stops, so only the checkout
        // request fails.
        settle();
        server.stop();
        root.findViewById(R.id.btn_submit).performClick();
        // The toast carries the connection error's message, so only its "Failed to connect" part
        // is matched.
        waitFor("the failure", () -> lastToast() != null && lastToast().contains("Failed to connect"));
    }

    @Test
    public void checkoutOpensTheOrderPageWithTheSelectedGoods() throws Exception {
        login();
        putInCart(3001, 4);
        putInCart(3003, 50);
        putInCart(3009, 1);
        IndexActivity index = openCart();
        View root = cart(index).getView();
        waitFor("the cart", () -> !withText(root, "压榨花生油").isEmpty());
        root.findViewById(R.id.btn_submit).performClick();
        // Both shops are selected at first, so checkout is refused with the multi-shop toast.
        assertEquals("暂不支持多店铺下单", lastToast());
        row(root, "金穗粮油商行").findViewById(R.id.img_check).performClick();
        idle();
        row(root, "大白菜").findViewById(R.id.img_check).performClick();
        idle();
        root.findViewById(R.id.btn_submit).performClick();
        // With only 上海青's 10.0 left, checkout is refused and the button shows the 40.0 still
        // missing.
        assertEquals("还差40.0元", text(root, R.id.btn_submit));
        row(root, "大白菜").findViewById(R.id.img_check).performClick();
        idle();
        root.findViewById(R.id.btn_submit).performClick();
        // With 上海青 and 大白菜 checked in one shop, the order page opens; its "shop_map" extra holds
        // that one shop with its two goods.
        OrderV2Activity order = next(index, OrderV2Activity.class);
        ArrayList<CarCacheBean.CarCacheShop> shops = (ArrayList<CarCacheBean.CarCacheShop>) order.getIntent().getSerializableExtra("shop_map");
        assertEquals(1, shops.size());
        assertEquals(2, shops.get(0).getSubmitGoodsList().size());
    }

    @Test
    public void frequentlyBoughtGoodsGoBackIntoTheCart() throws Exception {
        // Two separate orders of 3001 from shop 101 are what "您购买了2次" counts.
        orderElsewhere(101, 3001, 30);
        orderElsewhere(101, 3001, 20);
        // Tab 2 holds the frequently bought list, found by its fragment tag.
        IndexActivity index = openTab(2);
        View page = index.getSupportFragmentManager().findFragmentByTag(FrequentlyBuyFragment.class.getName()).getView();
        View list = page.findViewById(R.id.list);
        waitFor("the list", () -> !withText(list, "上海青").isEmpty());
        assertEquals("常买清单", text(page, R.id.txt_title));
        View row = row(list, "上海青");
        assertEquals("鲜丰蔬菜批发", text(row, R.id.shop_name));
        assertEquals("您购买了2次", text(row, R.id.quantity));
        // The first tap adds one unit, and the second makes it two; each is checked against the
        // saved cart.
        row.findViewById(R.id.add_2_cart).performClick();
        waitFor("the cart", () -> CarCacheUtil.getGoodsBySku(101, 3001) != null);
        assertEquals(1, CarCacheUtil.getGoodsBySku(101, 3001).getCount(), 0);
        row.findViewById(R.id.add_2_cart).performClick();
        waitFor("two", () -> CarCacheUtil.getGoodsBySku(101, 3001).getCount() == 2);
    }

    @Test
    public void cartTabBadgeCountsTheGoods() throws Exception {
        login();
        putInCart(3001, 4);
        IndexActivity index = openCart();
        View cartTab = tabs(index).get(3);
        // The badge counts units: 4, then 5 after the plus, and deleting the row removes the
        // number from the tab.
        assertEquals(1, withText(cartTab, "4").size());
        View root = cart(index).getView();
        waitFor("the cart", () -> !withText(root, "上海青").isEmpty());
        row(root, "上海青").findViewById(R.id.img_add).performClick();
        idle();
        assertEquals(1, withText(cartTab, "5").size());
        row(root, "上海青").findViewById(R.id.btn_delete).performClick();
        idle();
        assertTrue(withText(cartTab, "5").isEmpty());
    }

    @Test
    public void stepperInASearchListPutsGoodsIntoTheCart() throws Exception {
        login();
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        // searchMode 1 with a keyword opens the result list for 上海青.
        search.putExtra("searchMode", 1);
        search.putExtra("keyword", "上海青");
        Activity result = start(search);
        View list = result.findViewById(R.id.list);
        waitFor("the goods", () -> !withText(list, "上海青").isEmpty());
        row(list, "上海青").findViewById(R.id.img_add).performClick();
        idle();
        row(list, "上海青").findViewById(R.id.img_add).performClick();
        idle();
        // Two stepper taps put 2 units of sku 3001 from shop 101 in the saved cart, 2 × 2.5 = 5.0
        // selected, and the result screen's counter reads "2".
        CarCacheBean.CarCacheShop.CarCacheGoods goods = CarCacheUtil.getGoodsBySku(101, 3001);
        assertEquals(2, goods.getCount(), 0);
        assertEquals(5.0, CarCacheUtil.getCarCache().getAllSelectPrice(), 0);
        assertEquals("2", text(result.getWindow().getDecorView(), R.id.txt_num));
    }
}
