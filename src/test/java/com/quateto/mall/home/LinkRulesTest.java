package com.quateto.mall.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quateto.mall.activity.H5Activity;
import com.quateto.mall.activity.group.GroupShoppingDetailActivity;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.activity.shop.ShopHomeActivity;
import com.quateto.mall.activity.shop.list.ShopListActivity;
import com.quateto.mall.util.LinkUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The link router (jobs.md section 17) as the home cells use it: each kind of link a card may carry. */
public class LinkRulesTest extends HomeTestCase {

    private Activity from;

    private Intent open(String link) {
        LinkUtil.opLink(from, link);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void eachKindOfLinkOpensItsScreen() {
        from = Robolectric.buildActivity(Activity.class).setup().get();

        Intent i = open("typesearch:11:蔬菜");
        assertEquals(SearchResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("searchMode", 0));
        assertEquals(11, i.getIntExtra("catalogueNo", 0));
        assertEquals("蔬菜", i.getStringExtra("title"));

        i = open("tags2Search:今日特价");
        assertEquals(2, i.getIntExtra("searchMode", 0));
        assertEquals("今日特价", i.getStringExtra("tags"));

        i = open("groupshopping:5001");
        assertEquals(GroupShoppingDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(5001, i.getIntExtra("groupNo", 0));

        i = open("shop:101:3003");
        assertEquals(ShopHomeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(101, i.getIntExtra("shop_no", 0));
        assertEquals(3003, i.getIntExtra("location_sku", 0));

        assertEquals(ShopListActivity.class.getName(), open("allshop").getComponent().getClassName());
        assertEquals("HTTPS://www.mall.example/a", open("HTTPS://www.mall.example/a").getStringExtra("url"));
        assertEquals(H5Activity.class.getName(), open("http://x").getComponent().getClassName());
        assertEquals("tel:4008001234", open("tel:4008001234").getData().toString());

        i = open("goods:2002:3003");
        assertEquals(2002, i.getIntExtra("goods_no", 0));
        assertEquals(3003, i.getIntExtra("sku_no", 0));
    }

    /** Links that open nothing: "promotion…" is ignored, an unknown one is shown, and a "biz" page asks for a login first. */
    @Test
    public void otherLinksAreIgnoredShownOrNeedALogin() {
        from = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(null, open("promotion:1"));
        assertEquals(null, open("shop:abc"));
        assertEquals(null, open("whatever"));
        assertEquals("未知链接：whatever", lastToast());
        assertEquals(LoginActivity.class.getName(), open("biz-x-caijin").getComponent().getClassName());
    }
}
