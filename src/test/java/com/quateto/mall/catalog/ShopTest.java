/*
 * Robolectric tests of the shop screens. They cover ShopHomeActivity's header and its four pager
 * tabs (goods, reviews, profile and coupons), the spec and quantity dialogs that write to
 * CarCacheUtil, the footer cart and its popup, reporting a shop, searching inside a shop, and the
 * all-shops and new-shops lists. shop() starts the home and returns once the tab layout has tabs,
 * open() returns without that wait, and page() moves the view pager before taking a position's
 * fragment view. Many tests log in first, because following a shop while logged out opens
 * LoginActivity instead.
 */
package com.quateto.mall.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.activity.goods.GoodsDetailActivity;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.activity.shop.ReportShopActivity;
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.activity.shop.NewShopActivity;
import com.quateto.mall.activity.shop.ShopHomeActivity;
import com.quateto.mall.activity.shop.ShopHomeSearchActivity;
import com.quateto.mall.activity.shop.list.ShopListActivity;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.Location;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.SPUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shop pages and the spec dialog of a shop's goods. */
public class ShopTest extends CatalogCase {

    /**
     * For shops that exist; for shop 999 the tabs never fill, so that case goes through open()
     * instead.
     */
    static ShopHomeActivity shop(int shopNo) throws Exception {
        ShopHomeActivity a = open(shopNo);
        waitFor("the shop", () -> ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount() > 0);
        return a;
    }

    /**
     * Starts the home with only shop_no set and no wait, leaving the caller to decide what to wait
     * for.
     */
    static ShopHomeActivity open(int shopNo) throws Exception {
        return (ShopHomeActivity) start(new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class).putExtra("shop_no", shopNo));
    }

    /**
     * Same order as the category pager helper: set the current item, run idle(), and only then ask
     * the FragmentPagerAdapter for the position's view.
     */
    static View page(ShopHomeActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Returns the TextView's text as a String, so the assertions compare exact strings and not
     * CharSequences.
     */
    static String text(View root, int id) {
        return Ui.<TextView>find(root, id).getText().toString();
    }

    /** The header of the shop the server holds and its four tabs. */
    @Test
    public void openShopHome() throws Exception {
        // Shop 102's header: the sale count and score share one line, separated by two spaces.
        ShopHomeActivity a = shop(102);
        View screen = a.getWindow().getDecorView();
        assertEquals("金穗粮油商行", text(screen, R.id.txt_shop_name));
        assertEquals("月销：210单  评分：4.5分", text(screen, R.id.txt_shop_sale));
        assertEquals("配送", text(screen, R.id.txt_delivery_type));
        assertEquals(View.GONE, a.findViewById(R.id.txt_prepay).getVisibility()); // 30% prepaid
        assertEquals("地址：宿城区粮油市场8号", text(screen, R.id.txt_shop_address));
        assertEquals("公告：大宗采购请电话联系", text(screen, R.id.txt_shop_notice));
        // Four tabs, which the later tests reach at pager positions 0 to 3.
        assertEquals(4, ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
    }

    /** The header: pay on delivery and both delivery types are shown; an unknown shop shows the server's error and no tabs. */
    @Test
    public void shopRulesAndUnknownShop() throws Exception {
        // Shop 101 shows the pay-on-delivery label and both delivery types, while shop 102 above
        // has the label gone and delivery only.
        ShopHomeActivity a = shop(101);
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_prepay).getVisibility());
        assertEquals("配送+自提", text(a.getWindow().getDecorView(), R.id.txt_delivery_type));
        // open() is used because shop() would wait for tabs that never come. The toast carries the
        // server's 店铺不存在 message, and the layout keeps zero tabs.
        ShopHomeActivity none = open(999);
        waitFor("the error", () -> "店铺不存在".equals(lastToast()));
        assertEquals(0, ((TabLayout) none.findViewById(R.id.tab_layout)).getTabCount());
    }

    /** Following and unfollowing the shop, kept by the server; logged out, the login screen opens. */
    @Test
    public void followShop() throws Exception {
        // Logged out, the follow click starts LoginActivity rather than changing anything. The
        // same shop is then opened again after login().
        ShopHomeActivity out = shop(103);
        out.findViewById(R.id.img_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login();
        ShopHomeActivity a = shop(103);
        a.findViewById(R.id.img_collect).performClick();
        waitFor("the follow", () -> "关注成功".equals(lastToast()));
        // The follow is checked on the server as well, not only through the toast: the shop's
        // basic info fetched with the token must report is_focused 1.
        assertEquals(1, call("GET", "shop/info/basic/103?token=" + SPUtil.getToken(), null).getJSONObject("result").getIntValue("is_focused"));
        a.findViewById(R.id.img_collect).performClick();
        waitFor("the unfollow", () -> "已取消关注".equals(lastToast()));
    }

    /** The shop's goods grouped by its catalogues; a goods opens its detail, a single-spec goods is added with the stepper. */
    @Test
    public void browseShopGoods() throws Exception {
        login();
        ShopHomeActivity a = shop(101);
        // Page 0 is the goods tab, with its own footer cart.
        View goodsTab = page(a, 0);
        RecyclerView goods = goodsTab.findViewById(R.id.recycler_goods);
        // The 7 rows mix catalogue headers and goods. Row 0 is the 叶菜类 header, which holds only
        // its name, and 大白菜 sits at row 2.
        waitFor("the goods", () -> goods.getAdapter().getItemCount() == 7);
        assertEquals("叶菜类\n", Ui.texts(Ui.row(goods, 0)));
        View cabbage = Ui.row(goods, 2);
        assertTrue(Ui.texts(cabbage).startsWith("大白菜\n"));
        assertEquals("¥1.5", text(cabbage, R.id.txt_origin_price)); // a discounted price shows the struck original
        // A single-spec goods is added directly by its add icon, giving count 1.0 for sku 3003 and
        // a footer count of 1.
        cabbage.findViewById(R.id.img_add).performClick();
        idle();
        assertEquals(1.0, CarCacheUtil.getGoodsBySku(101, 3003).getCount(), 0);
        assertEquals("1", text(goodsTab, R.id.txt_total_count));

        cabbage.findViewById(R.id.linear_wrapper).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2002, detail.getIntExtra("goods_no", 0));
        // The default passed is true, so this passes only when the extra is present and false.
        assertEquals(false, detail.getBooleanExtra("show_shop", true));
    }

    /** Opened at a goods (from its detail's shop link), the list is scrolled to it. */
    @Test
    public void openedAtGoods() throws Exception {
        // location_sku 3005 is the spec passed by the goods detail's shop link, and the goods list
        // is expected to scroll to it.
        ShopHomeActivity a = (ShopHomeActivity) start(new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class)
                .putExtra("shop_no", 101).putExtra("location_sku", 3005));
        waitFor("the shop", () -> ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount() > 0);
        RecyclerView goods = page(a, 0).findViewById(R.id.recycler_goods);
        waitFor("the goods", () -> goods.getAdapter().getItemCount() == 7);
        // After Ui.layout(goods), the visible range is read. A first position above 0 and a last
        // position of 6 show the list scrolled to its end, where 红富士苹果 is.
        Ui.layout(goods);
        LinearLayoutManager rows = (LinearLayoutManager) goods.getLayoutManager();
        assertTrue(rows.findFirstVisibleItemPosition() > 0);
        assertEquals(6, rows.findLastVisibleItemPosition());
        assertTrue(Ui.texts(goods).contains("红富士苹果"));
    }

    /** A goods of several specs opens the spec dialog; the spec picked is added to the cart. */
    @Test
    public void chooseSpecAndAdd() throws Exception {
        login();
        ShopHomeActivity a = shop(101);
        RecyclerView goods = page(a, 0).findViewById(R.id.recycler_goods);
        waitFor("the goods", () -> goods.getAdapter().getItemCount() == 7);
        // Row 1 is a multi-spec goods: its specs area opens a Dialog instead of adding directly.
        View greens = Ui.row(goods, 1);
        assertEquals(View.VISIBLE, greens.findViewById(R.id.txt_qi).getVisibility());
        greens.findViewById(R.id.relative_specs).performClick();
        Dialog specs = ShadowDialog.getLatestDialog();
        View box = specs.getWindow().getDecorView();
        // The dialog opens on the first spec at ¥2.5/斤, and tapping the 22.0 spec switches it to
        // ¥22.0/箱. Two adds then give 2.0 for sku 3002 only, and the list row's spec count reads
        // 2.
        assertEquals("¥2.5/斤", text(box, R.id.txt_price));
        Ui.tap(box, "22.0/箱(10斤装)");
        assertEquals("¥22.0/箱", text(box, R.id.txt_price));
        box.findViewById(R.id.img_add).performClick();
        box.findViewById(R.id.img_add).performClick();
        assertEquals(2.0, CarCacheUtil.getGoodsBySku(101, 3002).getCount(), 0);
        assertEquals(null, CarCacheUtil.getGoodsBySku(101, 3001));
        assertEquals("2", text(Ui.row(goods, 1), R.id.txt_specs_count));
    }

    /** The footer totals the shop's cart against its minimum; the popup lists and clears it; ordering hands the checked lines on. */
    @Test
    public void shopCartFooterAndCheckout() throws Exception {
        login();
        ShopHomeActivity a = shop(101);
        View goodsTab = page(a, 0);
        RecyclerView goods = goodsTab.findViewById(R.id.recycler_goods);
        waitFor("the goods", () -> goods.getAdapter().getItemCount() == 7);
        // Adding one 大白菜 at 1.2 against the shop's 50 minimum leaves 50 − 1.2 = 48.8 to go, so the
        // submit reads 还差48.8元 and is disabled.
        Ui.row(goods, 2).findViewById(R.id.img_add).performClick();
        idle();
        assertEquals("¥1.2", text(goodsTab, R.id.txt_total_price));
        assertEquals("还差48.8元", text(goodsTab, R.id.txt_submit));
        assertFalse(goodsTab.findViewById(R.id.txt_submit).isEnabled());

        // The quantity dialog sets both the count and a remark. 50 × 1.2 gives ¥60.0, which meets
        // the minimum, so the submit becomes 去下单.
        Ui.row(goods, 2).findViewById(R.id.txt_count).performClick();
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) box.findViewById(R.id.edit_count)).setText("50");
        ((EditText) box.findViewById(R.id.edit_remark)).setText("要嫩的");
        box.findViewById(R.id.txt_sure).performClick();
        idle();
        assertEquals("要嫩的", CarCacheUtil.getGoodsBySku(101, 3003).getRemark());
        assertEquals("¥60.0", text(goodsTab, R.id.txt_total_price));
        assertEquals("去下单", text(goodsTab, R.id.txt_submit));

        // The footer cart opens a PopupWindow listing the shop's cart lines.
        goodsTab.findViewById(R.id.relative_shop_car).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Ui.texts(pop.getContentView()).contains("大白菜"));
        goodsTab.findViewById(R.id.txt_submit).performClick();
        // The start is awaited with peek so that the wait does not consume the intent;
        // getNextStartedActivity then takes it.
        waitFor("the order screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderV2Activity.class.getName(), order.getComponent().getClassName());
        // shop_map carries a serializable List of CarCacheShop. Its first entry is shop 101 with
        // sku 3003 at 50.0.
        List<?> shops = (List<?>) order.getSerializableExtra("shop_map");
        CarCacheBean.CarCacheShop line = (CarCacheBean.CarCacheShop) shops.get(0);
        assertEquals(101, line.getShop_no());
        assertEquals(3003, line.getSubmitGoodsList().get(0).getSku_no());
        assertEquals(50.0, line.getSubmitGoodsList().get(0).getCount(), 0);

        // Clearing asks for confirmation in a dialog. After its sure button, the cart line is
        // gone, the popup is closed and the row's count reads 0.
        pop.getContentView().findViewById(R.id.linear_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure).performClick();
        idle();
        assertNull(CarCacheUtil.getGoodsBySku(101, 3003));
        assertFalse(pop.isShowing());
        assertEquals("0", text(Ui.row(goods, 2), R.id.txt_count));
    }

    /** A quantity changed in the footer's cart popup keeps the counts of the other catalogues. */
    @Test
    public void cartPopupKeepsCatalogueCounts() throws Exception {
        login();
        ShopHomeActivity a = shop(101);
        View goodsTab = page(a, 0);
        RecyclerView goods = goodsTab.findViewById(R.id.recycler_goods);
        waitFor("the goods", () -> goods.getAdapter().getItemCount() == 7);
        Ui.row(goods, 2).findViewById(R.id.img_add).performClick(); // 大白菜, 叶菜类
        Ui.row(goods, 4).findViewById(R.id.img_add).performClick(); // 黄心土豆, 根茎类
        idle();

        goodsTab.findViewById(R.id.relative_shop_car).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's list shares the id recycler_goods with the goods tab's list, so it is looked
        // up under the popup's content view.
        RecyclerView lines = pop.getContentView().findViewById(R.id.recycler_goods);
        // Finds the 黄心土豆 line by name, so the check does not depend on the popup's row order.
        for (int i = 0; i < lines.getAdapter().getItemCount(); i++) {
            if (text(Ui.row(lines, i), R.id.txt_name).equals("黄心土豆")) Ui.row(lines, i).findViewById(R.id.img_add).performClick();
        }
        idle();
        // Sku 3004 now counts 2.0. The catalogue list shows 2 on row 1 (根茎类) and must still show 1
        // on row 0 (叶菜类), the catalogue not touched.
        assertEquals(2.0, CarCacheUtil.getGoodsBySku(101, 3004).getCount(), 0);
        RecyclerView catalogues = goodsTab.findViewById(R.id.recycler_category);
        assertEquals("2", text(Ui.row(catalogues, 1), R.id.txt_count));
        assertEquals(View.VISIBLE, Ui.row(catalogues, 0).findViewById(R.id.txt_count).getVisibility());
        assertEquals("1", text(Ui.row(catalogues, 0), R.id.txt_count));
    }

    /** With only delisted goods of the shop in the cart, neither the footer nor its popup opens an empty order. */
    @Test
    public void delistedGoodsAloneOpenNoOrder() throws Exception {
        login();
        // Sku 3015 (鲫鱼) of shop 104 is put in the cart before the shop is opened, and it is
        // delisted.
        putInCart(3015, 2);
        ShopHomeActivity a = shop(104);
        View goodsTab = page(a, 0);
        settle();
        goodsTab.findViewById(R.id.relative_shop_car).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Ui.texts(pop.getContentView()).contains("鲫鱼"));
        // The popup's own submit only shows 请选择商品 and starts no activity.
        pop.getContentView().findViewById(R.id.txt_submit).performClick();
        idle();
        assertEquals("请选择商品", lastToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        pop.dismiss();
        // Resetting the toasts makes sure the next wait can only be met by a toast from the
        // footer's own submit.
        ShadowToast.reset();
        goodsTab.findViewById(R.id.txt_submit).performClick();
        waitFor("the check", () -> "请选择商品".equals(lastToast()));
        // Pending work is settled before the check, so a late start of the order screen would
        // still be seen.
        settle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The review tab shows the shop's score, count and reviews, newest first. */
    @Test
    public void readShopReviews() throws Exception {
        View reviews = page(shop(101), 1);
        RecyclerView list = reviews.findViewById(R.id.recycler);
        // At least three rows: a summary row, then the reviews. The summary shows score 4.5 and
        // count 2, and the reviews follow newest first.
        waitFor("the reviews", () -> list.getAdapter().getItemCount() >= 3);
        assertEquals("综合评分：\n4.5\n评价数：\n2\n", Ui.texts(Ui.row(list, 0)));
        assertEquals("学府食堂", text(Ui.row(list, 1), R.id.txt_name));
        assertEquals("土豆个头均匀", text(Ui.row(list, 1), R.id.txt_comment));
        assertEquals("张记饭店", text(Ui.row(list, 2), R.id.txt_name));
    }

    /** The profile tab shows the shop's data; the phone is dialled, the doorplate zooms, report opens the form. */
    @Test
    public void viewShopProfile() throws Exception {
        ShopHomeActivity a = shop(101);
        View profile = page(a, 2);
        // findViewById can return null before the profile layout is in place, so the condition
        // checks for null before reading the phone.
        waitFor("the profile", () -> profile.findViewById(R.id.shop_phone) != null && text(profile, R.id.shop_phone).length() > 0);
        assertEquals("叶菜、根茎类蔬菜、时令水果", text(profile, R.id.main_products));
        assertEquals("2016-03-18", text(profile, R.id.opening_date));
        assertTrue(text(profile, R.id.tv_freight_tips).startsWith("起送金额50.00元\n"));
        profile.findViewById(R.id.iv_call_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // The phone opens the dialer with ACTION_DIAL and a tel: URI, not a direct call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0527-8100101", dial.getDataString());
        profile.findViewById(R.id.doorplate_picture).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        profile.findViewById(R.id.report_shop).performClick();
        assertEquals(ReportShopActivity.class.getName(), shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
    }

    /** The activity tab lists the shop's coupons; a claim moves it out of the claimable list. */
    @Test
    public void claimShopCoupons() throws Exception {
        login();
        View coupons = page(shop(101), 3);
        // The claimable grid is null-checked for the same reason as the profile. One coupon can be
        // claimed, and claiming it leaves the grid empty and shows txt_can_more.
        waitFor("the coupons", () -> coupons.findViewById(R.id.grid_can) != null
                && ((RecyclerView) coupons.findViewById(R.id.grid_can)).getAdapter().getItemCount() == 1);
        View coupon = Ui.row(coupons.findViewById(R.id.grid_can), 0);
        assertEquals("鲜丰满100减10", text(coupon, R.id.txt_title));
        coupon.findViewById(R.id.txt_get).performClick();
        waitFor("the claim", () -> ((RecyclerView) coupons.findViewById(R.id.grid_can)).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.txt_can_more).getVisibility());
    }

    /** Reporting the shop from its profile, with a type, text, phone and an uploaded photo. */
    @Test
    public void reportShop() throws Exception {
        login();
        ShopHomeActivity home = shop(102);
        View profile = page(home, 2);
        waitFor("the profile", () -> profile.findViewById(R.id.report_shop) != null);
        profile.findViewById(R.id.report_shop).performClick();
        // The report form first needs its three complaint types. Submitting with type, text and
        // phone but no photo stops at 请上传凭证.
        ReportShopActivity a = next(home, ReportShopActivity.class);
        RecyclerView types = a.findViewById(R.id.report_list);
        waitFor("the complaint types", () -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3);
        Ui.tap(types, "配送服务问题");
        ((EditText) a.findViewById(R.id.report_text)).setText("送货晚了两个小时");
        ((EditText) a.findViewById(R.id.report_phone)).setText(BUYER);
        Ui.tap(a.getWindow().getDecorView(), "提交");
        assertEquals("请上传凭证", lastToast());

        // Choosing the album starts an activity for result, whose intent is kept so that a result
        // can be delivered to it.
        a.findViewById(R.id.pic1_cover).performClick();
        Ui.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(a.getCacheDir(), "receipt.png");
        // Writes a small file beginning with the PNG signature bytes to stand as the picked image.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents no
        // activity resolves, instead of recording them as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no crop screen here: the picture is taken as it is
        // Delivers RESULT_OK with the file's Uri to the pending pick. The upload is done when the
        // remove icon shows, after which submit succeeds and the form finishes.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("the upload", () -> a.findViewById(R.id.pic1_remove).getVisibility() == View.VISIBLE);
        Ui.tap(a.getWindow().getDecorView(), "提交");
        waitFor("the report", () -> "提交成功".equals(lastToast()));
        assertTrue(a.isFinishing());
    }

    /** Searching inside a shop from its home: hot words, results with the spec dialog, the history. */
    @Test
    public void searchInsideShop() throws Exception {
        login();
        ShopHomeActivity home = shop(101);
        // The search icon opens ShopHomeSearchActivity, taken with next() and waited on for the
        // shop's hot words.
        home.findViewById(R.id.img_search).performClick();
        ShopHomeSearchActivity a = next(home, ShopHomeSearchActivity.class);
        waitFor("the hot words", () -> Ui.texts(a.findViewById(R.id.flow_layout_hot)).equals("上海青\n"));
        settle(); // a search before the shop's info has come is dropped
        // An empty search shows 请输入商品名称 and nothing else.
        a.findViewById(R.id.txt_search).performClick();
        assertEquals("请输入商品名称", lastToast());
        idle();
        ((EditText) a.findViewById(R.id.edit_search)).setText("白菜");
        a.findViewById(R.id.txt_search).performClick();
        RecyclerView goods = a.findViewById(R.id.recycler_goods);
        waitFor("the results", () -> goods.getAdapter().getItemCount() == 2);
        // Adding from the results updates this screen's own shop footer, found under
        // shop_footer_view.
        Ui.row(goods, 0).findViewById(R.id.img_add).performClick();
        idle();
        assertEquals(1.0, CarCacheUtil.getGoodsBySku(101, 3003).getCount(), 0);
        assertEquals("1", text(a.findViewById(R.id.shop_footer_view), R.id.txt_total_count));

        ((EditText) a.findViewById(R.id.edit_search)).setText("");
        // With the field emptied, the history shows the one earlier search.
        assertEquals("白菜\n", Ui.texts(a.findViewById(R.id.flow_layout_history)));
        // A hot word tap searches for 上海青. Its specs open the same dialog as on the shop home, and
        // the 22.0 spec is added as sku 3002.
        Ui.tap(a.findViewById(R.id.flow_layout_hot), "上海青");
        waitFor("the results", () -> goods.getAdapter().getItemCount() == 2 && Ui.texts(Ui.row(goods, 0)).startsWith("上海青"));
        Ui.row(goods, 0).findViewById(R.id.relative_specs).performClick();
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Ui.tap(box, "22.0/箱(10斤装)");
        box.findViewById(R.id.img_add).performClick();
        assertEquals(1.0, CarCacheUtil.getGoodsBySku(101, 3002).getCount(), 0);
    }

    /** Searching inside a shop while the server is unreachable shows the failure; the history still clears. */
    @Test
    public void searchInsideShopWithoutTheServer() throws Exception {
        // Started directly, without login or the shop home. The first search, made while the
        // server is up, goes into the history.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ShopHomeSearchActivity.class).putExtra("shop_no", 101);
        ShopHomeSearchActivity a = (ShopHomeSearchActivity) start(search);
        settle();
        ((EditText) a.findViewById(R.id.edit_search)).setText("白菜");
        a.findViewById(R.id.txt_search).performClick();
        waitFor("the history", () -> Ui.texts(a.findViewById(R.id.flow_layout_history)).equals("白菜\n"));
        // With the server stopped, the next search shows a toast whose text contains the
        // connection failure.
        server.stop();
        ((EditText) a.findViewById(R.id.edit_search)).setText("上海青");
        a.findViewById(R.id.txt_search).performClick();
        waitFor("the failure", () -> lastToast() != null && lastToast().contains("Failed to connect"));

        // A fresh activity from the same intent still shows 白菜, so the history outlives the
        // instance; the clear control empties it.
        ShopHomeSearchActivity again = (ShopHomeSearchActivity) start(search);
        settle();
        assertEquals("白菜\n", Ui.texts(again.findViewById(R.id.flow_layout_history)));
        again.findViewById(R.id.linear_clear_history).performClick();
        assertEquals("", Ui.texts(again.findViewById(R.id.flow_layout_history)));
    }

    /** The list of all shops, sorted by distance, narrowed in the filter drawer; a row opens the shop. */
    @Test
    public void browseAllShops() throws Exception {
        // Same saved location as the shop search, by shop 104, so the distance sort starts with
        // 渔港水产.
        SPUtil.saveSelectedLocation(new Location("渔港", "宿城区水产市场", 33.9213, 118.2765)); // the user picked a place by shop 104
        ShopListActivity a = (ShopListActivity) start(new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The sort bar is a row of the list itself, hence ll_distance is found in row 0.
        waitFor("the shops and the sort bar", () -> a.findViewById(R.id.ll_distance) != null);
        assertEquals("鲜丰蔬菜批发,金穗粮油商行,好运来肉禽店,渔港水产,", shopNames(list));
        Ui.row(list, 0).findViewById(R.id.ll_distance).performClick();
        waitFor("the nearest first", () -> shopNames(list).startsWith("渔港水产,金穗粮油商行,"));

        // The filter drawer opened from row 0 narrows to the shops offering 到店自提, and three remain
        // in distance order.
        Ui.row(list, 0).findViewById(R.id.ll_choose).performClick();
        Ui.frames(list);
        Ui.tap(a.findViewById(R.id.nav_view), "到店自提");
        Ui.tap(a.findViewById(R.id.nav_view), "确定");
        waitFor("the shops with pick-up", () -> shopNames(list).equals("渔港水产,鲜丰蔬菜批发,好运来肉禽店,"));
        Ui.tap(list, "渔港水产");
        assertEquals(104, shadowOf(a).getNextStartedActivity().getIntExtra("shop_no", 0));
    }

    /** The list of all shops: a shop coupon's list (from the coupon's jump) holds only the shops it covers. */
    @Test
    public void shopsOfCoupon() throws Exception {
        // voucher_no V1004 limits the list to the shops that coupon covers, here one.
        ShopListActivity a = (ShopListActivity) start(new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class).putExtra("voucher_no", "V1004"));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor("the shops", () -> a.findViewById(R.id.ll_distance) != null);
        assertEquals("金穗粮油商行,", shopNames(list));
    }

    /**
     * Rows without a tv_shop_name view, such as the sort bar row, are skipped, and a comma follows
     * each name.
     */
    private static String shopNames(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = Ui.row(list, i).findViewById(R.id.tv_shop_name);
            if (name != null) sb.append(name.getText()).append(',');
        }
        return sb.toString();
    }

    /** New shops, the newest first; a row opens the shop. */
    @Test
    public void browseNewShops() throws Exception {
        // An empty goods search serves only as the context for opening the newshop link.
        SearchResultActivity from = SearchTest.results(1, "keyword", "无此商品");
        LinkUtil.opLink(from, "newshop");
        NewShopActivity a = next(from, NewShopActivity.class);
        RecyclerView list = a.findViewById(R.id.list);
        // Three new shops, newest first, with 渔港水产 on top; row 1 is 好运来肉禽店 and opens shop 103.
        waitFor("the new shops", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("渔港水产", text(Ui.row(list, 0), R.id.shop_name));
        assertEquals("好运来肉禽店", text(Ui.row(list, 1), R.id.shop_name));
        Ui.row(list, 1).findViewById(R.id.shop_container).performClick();
        assertEquals(103, shadowOf(a).getNextStartedActivity().getIntExtra("shop_no", 0));
    }
}
