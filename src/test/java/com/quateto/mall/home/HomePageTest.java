/*
 * Tests for the home tab. Each test opens IndexActivity through openHome, finds cards by the text
 * they show, and taps them or clicks their image. The result is checked through the Intent that
 * Robolectric records as the next started activity, or through what the page and the stub
 * MallServer show afterwards. One test rewrites the server's data file and restarts the server
 * before opening home, so that data comes from the new file.
 */
package com.quateto.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.CouponCenterActivity;
import com.quateto.mall.activity.goods.GoodsDetailActivity;
import com.quateto.mall.activity.group.GroupShoppingActivity;
import com.quateto.mall.activity.notice.NoticeActivity;
import com.quateto.mall.activity.notice.NoticeDetailActivity;
import com.quateto.mall.activity.search.SearchActivity;
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.activity.setting.ChooseAddressActivity;
import com.quateto.mall.activity.shop.ShopHomeActivity;
import com.quateto.mall.tangram.IndexGoodsNavView;
import com.quateto.mall.tangram.SingleImageView;
import com.quateto.mall.util.MapUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.widget.PromotionNoticeDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import mallserver.MallServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home tab: the Tangram cards of the server, and where each of them leads. */
public class HomePageTest extends HomeTestCase {

    /** The goods cards show the catalogue's goods with their price, unit and original price. */
    @Test
    public void homeShowsTheCardsOfTheCatalogue() throws Exception {
        IndexActivity index = openHome();
        // The parent of the goods name is taken as the card, so the price lookups below only match
        // texts inside this goods card and not another card's.
        View cell = (View) show(index, "大白菜").getParent();
        assertNotNull(find(cell, "1.2"));
        assertNotNull(find(cell, "/斤"));
        assertNotNull(find(cell, "¥1.5")); // its original price, as its price is a special one
        assertNull(find((View) show(index, "精品五花肉").getParent(), "¥16.8")); // a regular price has none
        assertNotNull(show(index, "好运来肉禽店"));
    }

    /** At the end of the list the recommended shops of the server are appended, page after page; a shop opens its page. */
    @Test
    public void recommendedShopsLoadAtTheEnd() throws Exception {
        // 15 recommended shops, two pages of 10: the 11th (by monthly sales) is 干货109's shop
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/mall-data.json")), StandardCharsets.UTF_8));
        // The array is cloned from shop 1 twelve times; each clone differs only in shop_no,
        // main_products and monthly_sales = no - 100, e.g. no 105 gets 5 and no 116 gets 16.
        JSONArray shops = data.getJSONArray("shops");
        for (int no = 105; no <= 116; no++) {
            shops.add(shops.getJSONObject(1).clone().fluentPut("shop_no", no).fluentPut("main_products", "干货" + no).fluentPut("monthly_sales", no - 100));
        }
        // The enlarged catalogue goes to a temp file that the restarted server reads instead of
        // the stub file.
        File more = File.createTempFile("mall-data", ".json");
        Files.write(more.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The running server is stopped first because the new one is started on the same
        // DEFAULT_PORT.
        server.stop();
        server = MallServer.start(MallServer.DEFAULT_PORT, more);
        IndexActivity index = openHome();
        assertNotNull(show(index, "主营：叶菜、根茎类蔬菜、时令水果"));
        // This shop's text showing proves the page after the first ten was loaded and appended.
        assertNotNull(show(index, "主营：干货109"));
        tap(show(index, "主营：鲜猪肉、鸡蛋"));
        Intent shop = shadowOf(index).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        // 103 is the shop_no of the card whose main products are 鲜猪肉、鸡蛋.
        assertEquals(103, shop.getIntExtra("shop_no", 0));
    }

    /** A logged-in buyer sees the new vouchers once; the server then holds them as noticed. */
    @Test
    public void newVouchersPopUpOnce() throws Exception {
        // The session token is kept to ask the server later which voucher records are still
        // unnoticed.
        String token = login().getString("token");
        openHome();
        waitFor("the voucher popup", () -> ShadowDialog.getLatestDialog() instanceof PromotionNoticeDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        View content = popup.findViewById(R.id.promotion_notice_list);
        // The vouchers fill the popup's list after the dialog itself appears, so they are waited
        // for separately.
        waitFor("the vouchers", () -> find(content, "新人专享") != null);
        assertNotNull(find(content, "满50元可使用"));
        // This polls the server until no record is left unnoticed. A failed request is rethrown as
        // an AssertionError, so it fails the test rather than reading as not yet done.
        waitFor("the notice reported", () -> {
            try {
                return call("GET", "promotion/record/unnotice?token=" + token, null).getJSONArray("result").isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        find(content, "去使用").performClick();
        waitFor("the popup closed", () -> !popup.isShowing());
    }

    /** Each kind of home cell opens what its link or its goods names. */
    @Test
    public void homeCellsOpenTheirScreens() throws Exception {
        IndexActivity index = openHome();
        // A goods card passes both the goods and the chosen sku, here 2002 and 3003, and asks the
        // detail screen to show the shop.
        tap(show(index, "大白菜"));
        Intent goods = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(2002, goods.getIntExtra("goods_no", 0));
        assertEquals(3003, goods.getIntExtra("sku_no", 0));
        assertTrue(goods.getBooleanExtra("show_shop", false));

        tap(show(index, "拼团"));
        assertEquals(GroupShoppingActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());

        // The label and the image sit in the same SingleImageView, but the image view is the one
        // that takes the click. So the walk goes up to the cell and clicks its R.id.img.
        ancestor(show(index, "领券中心"), SingleImageView.class).findViewById(R.id.img).performClick();
        assertEquals(CouponCenterActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());

        ancestor(show(index, "今日特价"), IndexGoodsNavView.class).findViewById(R.id.img).performClick();
        // This nav cell's link leads to a search result filtered by the 特价 tag rather than to a
        // fixed screen.
        Intent search = shadowOf(index).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("特价", search.getStringExtra("tags"));

        tap(show(index, "鲜丰蔬菜批发"));
        Intent shop = shadowOf(index).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(101, shop.getIntExtra("shop_no", 0));
    }

    /** The notice bar rolls the newest notices; a title opens the notice, "更多" the notice list. */
    @Test
    public void rollingNoticesOpenTheNotice() throws Exception {
        IndexActivity index = openHome();
        View list = homeList(index);
        // The notice bar fills after the home list is shown, so the first title is waited for.
        waitFor("the first notice", () -> find(list, "平台服务协议更新") != null);
        find(list, "平台服务协议更新").performClick();
        // peek leaves the recorded intent in place so that next can still take it and start the
        // detail screen.
        waitFor("the notice", () -> shadowOf(index).peekNextStartedActivity() != null);
        NoticeDetailActivity notice = next(index, NoticeDetailActivity.class);
        assertNotNull(find(notice.getWindow().getDecorView(), "平台服务协议已更新，请在登录时阅读并同意。"));

        find(list, "更多").performClick();
        assertEquals(NoticeActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picking a saved address on the location screen shows it on home and reloads home at its coordinate. */
    @Test
    public void aPickedAddressBecomesTheHomeLocation() throws Exception {
        login();
        IndexActivity index = openHome();
        tap(find(homeList(index), "选择地址"));
        ChooseAddressActivity choose = next(index, ChooseAddressActivity.class);
        // The "from" extra set to "index" is what routes the pick back to home.
        assertEquals("index", choose.getIntent().getStringExtra("from"));
        View screen = choose.getWindow().getDecorView();
        waitFor("the saved addresses", () -> find(screen, "王经理") != null);
        tap(find(screen, "王经理"));
        // The finish and the home reload are queued, so the looper is run before checking them.
        idle();
        assertTrue(choose.isFinishing());
        waitFor("the picked address on home", () -> find(homeList(index), "幸福路88号") != null);
        // The picked address's coordinate replaces the one that home loads with, and its POI name
        // becomes the saved selected location.
        assertEquals("33.9521,118.2976", MapUtil.getCoordinate());
        assertEquals("幸福路88号", SPUtil.getSelectedLocation().getPoiName());
    }

    /** The search bar opens the search screen. */
    @Test
    public void searchBarOpensSearch() throws Exception {
        IndexActivity index = openHome();
        index.findViewById(R.id.search_bar).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The walk goes up the parents until one is of the given type. If none matches, it runs past
     * the root and ends in an exception instead of returning.
     */
    static View ancestor(View v, Class<?> type) {
        while (!type.isInstance(v)) v = (View) v.getParent();
        return v;
    }
}
