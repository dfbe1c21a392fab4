/*
 * Checks LinkUtil.opLink's routing from a bare host activity. route opens a link, lets queued work
 * run, then compares the next started intent's component and extras; a null target asserts that
 * nothing started. The other tests start H5Activity and call its WebView client callbacks by hand
 * through Robolectric's ShadowWebView, checking the title, the progress bar and back through
 * history. They also open the goods-money rules page and close it.
 */
package com.quateto.mall.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quateto.mall.R;
import com.quateto.mall.activity.CouponCenterActivity;
import com.quateto.mall.activity.H5Activity;
import com.quateto.mall.activity.NormalWebviewActivity;
import com.quateto.mall.activity.goods.GoodsDetailActivity;
import com.quateto.mall.activity.group.GroupOrderDetailActivity;
import com.quateto.mall.activity.group.GroupShoppingActivity;
import com.quateto.mall.activity.group.GroupShoppingDetailActivity;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.activity.my.BillDetailActivity;
import com.quateto.mall.activity.my.ExtensionActivity;
import com.quateto.mall.activity.my.GoodsMoneyActivity;
import com.quateto.mall.activity.my.LotteryMainActivity;
import com.quateto.mall.activity.my.PersonVoucherActivity;
import com.quateto.mall.activity.notice.NoticeDetailActivity;
import com.quateto.mall.activity.order.CommonProOrderDetailActivity;
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.activity.setting.IdentificationActivity;
import com.quateto.mall.activity.setting.SetHeaderActivity;
import com.quateto.mall.activity.shop.NewShopActivity;
import com.quateto.mall.activity.shop.ShopHomeActivity;
import com.quateto.mall.activity.shop.list.ShopListActivity;
import com.quateto.mall.util.LinkUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The link router and the web page screens. */
public class LinkTest extends MiscCase {
    /**
     * One plain Activity is the caller for every route, and getNextStartedActivity removes each
     * intent it returns, so each check sees only the intent from its own link.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    /** Opens a link from a screen and answers what it started (null for nothing), checking its target and extras. */
    private Intent route(String link, Class<?> target, Object... extras) {
        LinkUtil.opLink(from, link);
        // Queued work is given a chance to run before the started intent is read, so starts posted
        // by opLink are counted.
        idle();
        Intent i = shadowOf(from).getNextStartedActivity();
        // A null target means nothing may have started yet; links that fetch first, such as
        // notice:2, are followed up by the caller.
        if (target == null) {
            assertNull(link, i);
            return null;
        }
        assertEquals(link, target.getName(), i.getComponent().getClassName());
        // Extras alternate key and expected value, so they must come in pairs: "shop_no", 101
        // checks that the extra shop_no equals the Integer 101.
        for (int k = 0; k < extras.length; k += 2) assertEquals(link + " " + extras[k], extras[k + 1], i.getExtras().get((String) extras[k]));
        return i;
    }

    @Test
    public void eachKindOfLinkOpensItsScreen() throws Exception {
        // The prefix picks the mode: tags1Search gives mode 1 with a separate title and tags,
        // while tags2Search gives mode 2 and uses its one value for both.
        route("tags1Search:今日特价:特价", SearchResultActivity.class, "searchMode", 1, "title", "今日特价", "tags", "特价");
        route("tags2Search:有机", SearchResultActivity.class, "searchMode", 2, "title", "有机", "tags", "有机");
        // The catalogue number arrives as an int extra, 11, not as the string "11".
        route("typesearch:11:蔬菜", SearchResultActivity.class, "searchMode", 1, "catalogueNo", 11, "title", "蔬菜");
        route("promotion:7", null);
        // An upper-case scheme still reaches H5Activity, and the url is passed on unchanged.
        route("HTTPS://www.mall.example/h5/news.html", H5Activity.class, "url", "HTTPS://www.mall.example/h5/news.html");
        route("shop:101", ShopHomeActivity.class, "shop_no", 101);
        // A third segment adds location_sku alongside shop_no.
        route("shop:101:3001", ShopHomeActivity.class, "shop_no", 101, "location_sku", 3001);
        route("newshop", NewShopActivity.class);
        route("allshop", ShopListActivity.class);
        route("groupshopping", GroupShoppingActivity.class);
        route("groupshopping:5001", GroupShoppingDetailActivity.class, "groupNo", 5001);
        // A tel link goes to the dialer, so it is checked by its ACTION_DIAL action and data
        // rather than by a component.
        LinkUtil.opLink(from, "tel:0527-8888666");
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0527-8888666", dial.getDataString());
        // Order, group-order and bill numbers stay strings, unlike shop and goods numbers.
        route("order:2024060100", CommonProOrderDetailActivity.class, "order_no", "2024060100", "autoPay", false);
        route("tuan_order:2024060100", GroupOrderDetailActivity.class, "orderNo", "2024060100");
        route("bill:2024060100", BillDetailActivity.class, "billNo", "2024060100");
        route("account:verify", IdentificationActivity.class);
        route("qyrz", IdentificationActivity.class);
        route("myPromotion", PersonVoucherActivity.class, "tab_index", 0);
        route("allPromotion", CouponCenterActivity.class);
        route("goods:2001:3001", GoodsDetailActivity.class, "goods_no", 2001, "sku_no", 3001, "show_shop", true);
        route("lottery", LotteryMainActivity.class);
        // Without a session this link lands on LoginActivity; after login the same link opens
        // GoodsMoneyActivity.
        route("biz-1-caijin", LoginActivity.class); // these need a session first
        login();
        route("biz-1-caijin", GoodsMoneyActivity.class);
        route("biz-1-share", ExtensionActivity.class);
        route("biz-1-information", SetHeaderActivity.class);

        // notice:2 starts nothing at first; the detail screen appears only after its notice is
        // fetched, so the test waits and then reads its text.
        route("notice:2", null); // fetched first
        waitFor("the notice", () -> shadowOf(from).peekNextStartedActivity() != null);
        NoticeDetailActivity notice = next(from, NoticeDetailActivity.class);
        assertTrue(texts(notice).contains("新店好运来肉禽店入驻"));

        // An unknown notice id ends in the toast 公告不存在 and starts no screen.
        route("notice:99", null);
        waitFor("the error", () -> "公告不存在".equals(lastToast()));
        assertNull(shadowOf(from).getNextStartedActivity());
        // An unrecognised prefix starts nothing and shows 未知链接： followed by the whole link.
        route("coupon:12", null);
        assertEquals("未知链接：coupon:12", lastToast());
    }

    /**
     * The page's WebView is found as the first child of the layout container, by index rather than
     * by id.
     */
    private static WebView webViewOf(Activity a) {
        return (WebView) ((ViewGroup) first(a, R.id.layout)).getChildAt(0);
    }

    @Test
    public void aWebLinkShowsThePageWithItsTitleAndBackWalksItsHistory() throws Exception {
        // The intent returned by route is started directly, so the screen under test is the one
        // the link produced.
        H5Activity page = (H5Activity) start(route("http://www.mall.example/h5/news.html", H5Activity.class));
        WebView web = webViewOf(page);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://www.mall.example/h5/news.html", shadow.getLastLoadedUrl());
        // the page itself (a renderer, not rebuilt) reports its title and progress
        shadow.getWebChromeClient().onReceivedTitle(web, "配送公告");
        // Progress 100 is expected to leave the bar INVISIBLE, which the assertion below checks.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertTrue(texts(page).contains("配送公告"));
        assertEquals(View.INVISIBLE, first(page, R.id.progress).getVisibility());

        // a link in the page opens inside; back walks back past the first page opened
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.mall.example/h5/a.html");
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.mall.example/h5/b.html");
        // Both in-page links load into the same WebView, so the last loaded url is b.html.
        assertEquals("http://www.mall.example/h5/b.html", shadow.getLastLoadedUrl());
        // The shadow keeps no real history, so canGoBack is set by hand before back can call
        // goBack.
        shadow.setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theGoodsMoneyRulesOpenInTheWebScreen() throws Exception {
        login();
        // The screen is started through its own static helper with from as context, then taken
        // from from's started intents.
        GoodsMoneyActivity.startActivity(from);
        GoodsMoneyActivity money = next(from, GoodsMoneyActivity.class);
        click(first(money, R.id.img_ques));
        NormalWebviewActivity rules = next(money, NormalWebviewActivity.class);
        WebView web = first(rules, R.id.web_view);
        // The rules url ends with a t= query value, so only the part up to it is compared.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.mall.example/h5/app/help/caijin_rule.html?t="));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "菜金规则");
        assertTrue(texts(rules).contains("菜金规则"));
        click(first(rules, R.id.nha_img_back));
        assertTrue(rules.isFinishing());
    }
}
