/*
 * Robolectric tests of the search screen and SearchResultActivity. They cover searching by
 * keyword, hot word and history, and the shop tip shown while typing. They also cover goods and
 * shop result lists with sorting, filtering, paging and adding to the cart, and results reached
 * through link strings and a coupon jump. The helpers start a results activity from a search mode
 * (1 for goods and 2 for shops in these tests) and one string extra. They wait for a row count
 * that includes one trailing footer row, and read one text view per row while leaving that footer
 * out.
 */
package com.quateto.mall.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.search.SearchActivity;
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.activity.shop.ShopHomeActivity;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.fragment.ShopCarFragment;
import com.quateto.mall.model.Location;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Search and search results. */
public class SearchTest extends CatalogCase {

    /**
     * Only one string extra is set beside searchMode; the tests pass either keyword or title as
     * its name.
     */
    static SearchResultActivity results(int mode, String extra, String value) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("searchMode", mode).putExtra(extra, value);
        return (SearchResultActivity) start(intent);
    }

    static RecyclerView list(SearchResultActivity a, int rows) {
        RecyclerView list = a.findViewById(R.id.list);
        // The adapter count is compared with rows + 1 because the list ends with a load-more
        // footer row. For example, list(a, 10) waits for 11 items, and the eleventh is the 点击加载更多
        // footer checked in the paging test.
        waitFor(rows + " result rows", () -> list.getAdapter().getItemCount() == rows + 1);
        return list;
    }

    static String names(RecyclerView list, int id) {
        StringBuilder sb = new StringBuilder();
        // Stops one short of the item count to leave out the footer and appends a comma after each
        // text, so three rows give a string with three commas.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) sb.append(Ui.<TextView>find(Ui.row(list, i), id).getText()).append(',');
        return sb.toString();
    }

    /** Hot words of the server, the shop tip while typing, searching by keyword and by tip, the history. */
    @Test
    public void searchByKeyword() throws Exception {
        login();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View screen = search.getWindow().getDecorView();
        // The goods hot words are waited for, and the shop hot words are then read once, without a
        // wait of their own.
        waitFor("the hot words", () -> Ui.texts(search.findViewById(R.id.flow_layout_goods)).equals("大米\n鸡蛋\n五花肉\n"));
        assertEquals("鲜丰\n金穗\n", Ui.texts(search.findViewById(R.id.flow_layout_shop)));

        // Searching with an empty keyword only shows the 请输入搜索关键词 toast and starts nothing.
        Ui.tap(screen, "搜索");
        assertEquals("请输入搜索关键词", lastToast());
        EditText keyword = search.findViewById(R.id.keyword);
        keyword.setText("鲜丰");
        // The shop tip appears only after a matching text has been typed. Its label quotes the
        // keyword, and tapping it starts results with searchMode 2 and that keyword.
        waitFor("the shop tip", () -> search.findViewById(R.id.search_shop_container).getVisibility() == View.VISIBLE);
        Ui.tap(screen, "点击这里搜索 “鲜丰” 相关的店铺");
        Intent shops = shadowOf(search).getNextStartedActivity();
        assertEquals(2, shops.getIntExtra("searchMode", 0));
        assertEquals("鲜丰", shops.getStringExtra("keyword"));

        keyword.setText("生抽");
        // An IME search action triggers the goods search with searchMode 1, empties the field and
        // puts the keyword into the history layout.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent goods = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("searchMode", 0));
        assertEquals("生抽", goods.getStringExtra("keyword"));
        assertEquals("", keyword.getText().toString());
        assertTrue(Ui.texts(search.findViewById(R.id.flow_layout_history)).contains("生抽"));

        // A hot word tap searches with that word directly, without going through the edit text.
        Ui.tap(search.findViewById(R.id.flow_layout_goods), "鸡蛋");
        assertEquals("鸡蛋", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
        // 清空 empties the history layout, so its texts become the empty string.
        Ui.tap(screen, "清空");
        assertEquals("", Ui.texts(search.findViewById(R.id.flow_layout_history)));
    }

    /** The shop tip follows the typed text: it goes when the new text matches no shop. */
    @Test
    public void shopTipFollowsTheKeyword() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View tip = search.findViewById(R.id.search_shop_container);
        EditText keyword = search.findViewById(R.id.keyword);
        keyword.setText("鲜丰");
        waitFor("the shop tip", () -> tip.getVisibility() == View.VISIBLE);
        keyword.setText("生抽");
        // The tip going away leaves nothing to wait for, so pending work is settled before the
        // check. The tip must follow the latest text and not stay visible from 鲜丰.
        settle();
        assertEquals(View.GONE, tip.getVisibility());
    }

    /** Goods results by keyword, sorted by price, narrowed in the filter drawer, added to the cart; the cart icon shows the cart tab. */
    @Test
    public void goodsSearchResults() throws Exception {
        login();
        SearchResultActivity a = results(1, "keyword", "油");
        // The header quotes the keyword, which shows that the mode 1 keyword extra reached the
        // screen.
        assertTrue(Ui.texts(a.getWindow().getDecorView()).contains("\"油\"相关的商品"));
        RecyclerView list = list(a, 3);
        assertEquals("上海青,压榨花生油,特级生抽,", names(list, R.id.goods_name));
        // After two clicks on the price sort, the rows run from the highest price to the lowest:
        // 96.00, 89.00, 2.50.
        a.findViewById(R.id.goods_order_price).performClick();
        a.findViewById(R.id.goods_order_price).performClick();
        list = list(a, 3);
        assertEquals("96.00/箱,89.00/桶,2.50/斤,", names(list, R.id.goods_price));

        // The filter drawer opens from the end edge. Picking the shop 金穗粮油商行 and confirming
        // narrows the three rows to that shop's two, in their own order.
        a.findViewById(R.id.tv_goods_screen).performClick();
        Ui.frames(a.findViewById(R.id.list));
        assertTrue(((DrawerLayout) a.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.END));
        View drawer = a.findViewById(R.id.nav_view);
        Ui.tap(drawer, "金穗粮油商行");
        Ui.tap(drawer, "确定");
        list = list(a, 2);
        assertEquals("特级生抽,压榨花生油,", names(list, R.id.goods_name));

        // Adding the second row puts sku 3009 of shop 102 in the cart cache with count 1.0, and
        // the txt_num badge shows 1.
        Ui.row(list, 1).findViewById(R.id.img_add).performClick();
        assertEquals(1.0, CarCacheUtil.getGoodsBySku(102, 3009).getCount(), 0);
        assertEquals("1", Ui.<TextView>find(a.getWindow().getDecorView(), R.id.txt_num).getText().toString());
        // An IndexActivity is built before the cart icon is clicked so that a shell exists to
        // receive the intent. Robolectric records started intents without delivering them, so the
        // test hands this one over with newIntent.
        ActivityController<IndexActivity> shell = Robolectric.buildActivity(IndexActivity.class).setup(); // under the results
        a.findViewById(R.id.relative_num).performClick();
        Intent cart = shadowOf(a).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), cart.getComponent().getClassName());
        // The position extra 3 is what selects the cart tab in the shell.
        assertEquals(3, cart.getIntExtra("position", 0));
        // a single-task shell gets the intent in onNewIntent, as the system hands it on, and shows the cart tab
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, a.getPackageManager().getActivityInfo(cart.getComponent(), 0).launchMode);
        shell.newIntent(cart);
        idle();
        boolean shown = false;
        // ORs in, over every fragment of the shell, whether it is a visible ShopCarFragment, so
        // the check holds in whatever order the manager lists them.
        for (Fragment f : shell.get().getSupportFragmentManager().getFragments()) shown |= f instanceof ShopCarFragment && f.isVisible();
        assertTrue(shown);
    }

    /** Goods results: the next page loads at the end of the list until the last; a discounted price shows the struck original. */
    @Test
    public void pagingAndPriceByType() throws Exception {
        // The title 全部商品 with no keyword gives more than one page. The first holds 10 rows and the
        // footer; the next page adds one row, after which the footer reads 没有更多数据了.
        SearchResultActivity a = results(1, "title", "全部商品");
        RecyclerView list = list(a, 10);
        assertEquals("点击加载更多", Ui.<TextView>find(Ui.row(list, 10), R.id.load_more).getText().toString());
        list = list(a, 11);
        assertEquals("没有更多数据了", Ui.<TextView>find(Ui.row(list, 11), R.id.load_more).getText().toString());

        // Row 1 is discounted: 1.20/斤 with the struck original 1.50 padded by a space on each
        // side. Row 0 has no discount, so its original-price view is gone.
        View cabbage = Ui.row(list, 1), greens = Ui.row(list, 0);
        assertEquals("1.20/斤", Ui.<TextView>find(cabbage, R.id.goods_price).getText().toString());
        assertEquals(" 1.50 ", Ui.<TextView>find(cabbage, R.id.goods_original_price).getText().toString());
        assertEquals(View.GONE, greens.findViewById(R.id.goods_original_price).getVisibility());
    }

    /** Shop results with their goods, sorted by distance; a shop opens its home. */
    @Test
    public void shopSearchResults() throws Exception {
        // The location is saved before the activity starts. Its coordinates lie by shop 104, so
        // the distance sort puts 渔港水产 first with the 1公里内 label.
        SPUtil.saveSelectedLocation(new Location("渔港", "宿城区水产市场", 33.9213, 118.2765)); // the user picked a place by shop 104
        SearchResultActivity a = results(2, "keyword", "鲜");
        assertTrue(Ui.texts(a.getWindow().getDecorView()).contains("\"鲜\"相关的店铺"));
        RecyclerView list = list(a, 3);
        assertEquals("鲜丰蔬菜批发,好运来肉禽店,渔港水产,", names(list, R.id.shop_name));
        // The distance sort reorders the same three shops rather than changing the set.
        a.findViewById(R.id.shop_order_distance).performClick();
        list = list(a, 3);
        assertEquals("渔港水产,鲜丰蔬菜批发,好运来肉禽店,", names(list, R.id.shop_name));
        assertEquals("1公里内", Ui.<TextView>find(Ui.row(list, 0), R.id.shop_distance).getText().toString());
        // The shop row also lists that shop's goods, such as 鲜活草鱼.
        assertTrue(Ui.texts(Ui.row(list, 0)).contains("鲜活草鱼"));
        Ui.row(list, 0).findViewById(R.id.shop_container).performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(104, shop.getIntExtra("shop_no", 0));
    }

    /** Tag and catalogue links open the results with their title; a goods coupon's results hold its goods only. */
    @Test
    public void resultsFromLinks() throws Exception {
        // A search that finds nothing gives an activity holding only the footer, since list(home,
        // 0) waits for a count of 1. It serves as the context from which the links are opened.
        SearchResultActivity home = results(1, "keyword", "无此商品");
        list(home, 0);
        // Each link string holds a kind and then colon-separated fields. tags1Search gives goods
        // results under its title, typesearch gives a catalogue's goods, and tags2Search gives
        // shop results with the shop sort bar.
        LinkUtil.opLink(home, "tags1Search:今日特价:特价");
        SearchResultActivity tagged = next(home, SearchResultActivity.class);
        assertTrue(Ui.texts(tagged.getWindow().getDecorView()).contains("今日特价"));
        assertEquals("上海青,大白菜,压榨花生油,", names(list(tagged, 3), R.id.goods_name));
        LinkUtil.opLink(home, "typesearch:31:米面");
        SearchResultActivity type = next(home, SearchResultActivity.class);
        assertTrue(Ui.texts(type.getWindow().getDecorView()).contains("米面"));
        assertEquals("东北大米,高筋面粉,", names(list(type, 2), R.id.goods_name));
        LinkUtil.opLink(home, "tags2Search:鲜活水产:鲜活");
        SearchResultActivity shops = next(home, SearchResultActivity.class);
        assertEquals(View.VISIBLE, shops.findViewById(R.id.shop_order_container).getVisibility());
        assertEquals("渔港水产,", names(list(shops, 1), R.id.shop_name));
        // A coupon with scope_type 2 jumps to goods results that hold only the goods it covers,
        // here one row.
        JumpUtil.voucherJump(home, "V1005", JSON.parseObject("{\"scope_type\":2}")); // a coupon of some goods
        assertEquals("压榨花生油,", names(list(next(home, SearchResultActivity.class), 1), R.id.goods_name));
    }
}
