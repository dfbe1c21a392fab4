/*
 * Robolectric tests of the index screen's category tab. Each test logs in, builds IndexActivity,
 * switches to the 分类 tab, and then drives the tab strip, the view pager's pages, the goods and
 * shop lists and the category popup. The tests check the activities that clicks start and the
 * counts left in CarCacheUtil. categoryTab is the entry every test calls first, and page moves the
 * pager before it reads a page's fragment view.
 */
package com.quateto.mall.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.CouponCenterActivity;
import com.quateto.mall.activity.goods.GoodsDetailActivity;
import com.quateto.mall.activity.search.SearchActivity;
import com.quateto.mall.activity.shop.ShopHomeActivity;
import com.quateto.mall.util.CarCacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Category tab. */
public class CategoryTest extends CatalogCase {

    /**
     * Logs in before building the activity, so the category screens start as a signed-in user. The
     * activity is returned only after waitFor has been given the condition that the tab layout
     * holds at least one tab, so later assertions on tab positions can rely on the catalogues
     * having been loaded.
     */
    private IndexActivity categoryTab() throws Exception {
        login();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Ui.tap(index.getWindow().getDecorView(), "分类");
        TabLayout tabs = index.findViewById(R.id.first_tab_layout);
        waitFor("the category tabs", () -> tabs.getTabCount() > 0);
        return index;
    }

    /** The tabs are the hot tab and one per top catalogue of the server; the search bar opens the search. */
    @Test
    public void browseCategoryTabs() throws Exception {
        IndexActivity index = categoryTab();
        TabLayout tabs = index.findViewById(R.id.first_tab_layout);
        StringBuilder names = new StringBuilder();
        // Appends a comma after each tab title, so the expected string ends in one; five tabs give
        // five commas.
        for (int i = 0; i < tabs.getTabCount(); i++) names.append(tabs.getTabAt(i).getText()).append(',');
        assertEquals("热门推荐,生鲜蔬果,肉禽蛋品,粮油调味,水产海鲜,", names.toString());
        // Selecting tab index 2 must leave the pager on index 2, which shows that tabs and pages
        // share positions; idle() runs between the selection and the read.
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, ((ViewPager) index.findViewById(R.id.first_view_pager)).getCurrentItem());
        index.findViewById(R.id.search_bar).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sets the current item first and reads the view only afterwards, with idle() in between. The
     * adapter is cast to FragmentPagerAdapter, so this helper only works while the pager uses that
     * adapter type.
     */
    private static View page(IndexActivity index, int position) {
        ViewPager pager = index.findViewById(R.id.first_view_pager);
        pager.setCurrentItem(position);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The hot tab lists the goods of the hot catalogue picked, its banner follows its link, hot shops open the shop. */
    @Test
    public void browseHotRecommendations() throws Exception {
        IndexActivity index = categoryTab();
        View hot = page(index, 0);
        RecyclerView goods = hot.findViewById(R.id.recycler_goods);
        // The hot page starts on its first hot catalogue, 叶菜, whose goods fill three rows with 上海青
        // first.
        waitFor("the goods of 叶菜", () -> goods.getAdapter().getItemCount() == 3);
        assertTrue(Ui.texts(Ui.row(goods, 0)).contains("上海青"));
        ((TabLayout) hot.findViewById(R.id.tab_third_nav)).getTabAt(1).select();
        // Selecting the second third-level tab refills the same RecyclerView, so the wait is for
        // its count to become 2 and not for a new list.
        waitFor("the goods of 大米", () -> goods.getAdapter().getItemCount() == 2);
        // The message argument prints the row's texts if the assertion fails.
        assertTrue(Ui.texts(Ui.row(goods, 0)), Ui.texts(Ui.row(goods, 0)).contains("东北大米"));

        // The banner's first ImageView is clicked, and its link must start CouponCenterActivity.
        Ui.all(hot.findViewById(R.id.banner_hot), ImageView.class).get(0).performClick();
        assertEquals(CouponCenterActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());

        // Tapping the hot-shops label swaps the two lists: the shop list becomes visible and the
        // goods list goes, and both are checked before a shop row is clicked.
        hot.findViewById(R.id.txt_hot_shops).performClick();
        RecyclerView shops = hot.findViewById(R.id.recycler_shop);
        assertEquals(View.VISIBLE, shops.getVisibility());
        assertEquals(View.GONE, goods.getVisibility());
        Ui.row(shops, 0).findViewById(R.id.linear_shop_wrapper).performClick();
        Intent shop = shadowOf(index).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(101, shop.getIntExtra("shop_no", 0)); // the best-selling shop first
    }

    /** A level-2 catalogue and its level-3 tabs list their goods; a row opens the goods, its shop, or adds it to the cart. */
    @Test
    public void browseGoodsByCategory() throws Exception {
        IndexActivity index = categoryTab();
        // Page 1 is the first server catalogue after the hot tab; its second-level list and
        // third-level tabs drive the same goods RecyclerView.
        View fresh = page(index, 1);
        RecyclerView goods = fresh.findViewById(R.id.recycler_goods);
        waitFor("the goods of 叶菜类", () -> goods.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.linear_third_nav).getVisibility());
        ((TabLayout) fresh.findViewById(R.id.tab_third_nav)).getTabAt(1).select();
        waitFor("the goods of 根茎类", () -> goods.getAdapter().getItemCount() == 2);
        assertTrue(Ui.texts(Ui.row(goods, 0)).contains("黄心土豆"));

        // Picking another second-level catalogue hides the third-level tab strip. The wait checks
        // both the count and the first row, so the old two-row list cannot satisfy it.
        Ui.tap(fresh.findViewById(R.id.recycler_second_nav), "水果");
        assertEquals(View.GONE, fresh.findViewById(R.id.linear_third_nav).getVisibility());
        waitFor("the goods of 时令水果", () -> goods.getAdapter().getItemCount() == 2 && Ui.texts(Ui.row(goods, 0)).contains("红富士苹果"));
        View apple = Ui.row(goods, 0);
        assertTrue(Ui.texts(apple).contains("65.0"));
        // Two taps on the add icon leave a count of 2.0 for shop 101, sku 3005 in the cart cache;
        // counts are doubles, hence the zero delta.
        apple.findViewById(R.id.img_add).performClick();
        apple.findViewById(R.id.img_add).performClick();
        assertEquals(2.0, CarCacheUtil.getGoodsBySku(101, 3005).getCount(), 0);

        // The row wrapper, the shop area and the add icon each have their own handler. The wrapper
        // opens the goods detail with goods_no 2004 and sku_no 3005, and the shop area opens shop
        // 101.
        apple.findViewById(R.id.linear_goods_wrapper).performClick();
        Intent detail = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2004, detail.getIntExtra("goods_no", 0));
        assertEquals(3005, detail.getIntExtra("sku_no", 0));
        apple.findViewById(R.id.linear_shop).performClick();
        assertEquals(101, shadowOf(index).getNextStartedActivity().getIntExtra("shop_no", 0));
    }

    /** The category popup moves the pager to the tab picked. */
    @Test
    public void pickCategoryInPopup() throws Exception {
        IndexActivity index = categoryTab();
        // The more icon opens a PopupWindow, which is reached through the application shadow's
        // latest popup. Tapping 水产海鲜 closes it and moves the pager to index 4, that tab's position
        // in the strip checked above.
        index.findViewById(R.id.img_tab_more).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        Ui.tap(pop.getContentView(), "水产海鲜");
        assertFalse(pop.isShowing());
        assertEquals(4, ((ViewPager) index.findViewById(R.id.first_view_pager)).getCurrentItem());
    }
}
