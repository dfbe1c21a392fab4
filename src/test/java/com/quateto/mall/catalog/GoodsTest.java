package com.quateto.mall.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.activity.goods.GoodsDetailActivity;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.activity.shop.ShopHomeActivity;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Goods detail and specs. */
public class GoodsTest extends CatalogCase {

    static GoodsDetailActivity detail(int goodsNo, int skuNo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goods_no", goodsNo).putExtra("sku_no", skuNo).putExtra("show_shop", true);
        GoodsDetailActivity a = (GoodsDetailActivity) start(intent);
        waitFor("the goods and its shop", () -> a.findViewById(R.id.txt_shop_name) != null && text(a, R.id.txt_shop_name).length() > 0);
        return a;
    }

    static String text(GoodsDetailActivity a, int id) {
        return Ui.<TextView>find(a.getWindow().getDecorView(), id).getText().toString();
    }

    /** The detail of the goods the server holds: price by type, pack fee, data, intro (adding needs a login); the shop link opens the shop at it. */
    @Test
    public void viewGoodsDetail() throws Exception {
        GoodsDetailActivity a = detail(2004, -1);
        assertEquals("红富士苹果", text(a, R.id.txt_name));
        assertEquals("65.0", text(a, R.id.txt_price));
        assertEquals("/箱(20斤装)", text(a, R.id.txt_unit));
        assertEquals("¥68.0", text(a, R.id.txt_origin_price)); // a member price shows the struck original
        assertEquals("每份收取纸箱2元，随时可退", text(a, R.id.txt_pack));
        assertEquals("月销45单", text(a, R.id.txt_sale));
        assertEquals("别名：苹果", text(a, R.id.txt_alias));
        assertEquals("产地：山东烟台", text(a, R.id.txt_product));
        assertEquals("保质期：20天", text(a, R.id.txt_guarantee));
        assertEquals(View.GONE, a.findViewById(R.id.flow_layout_specs).getVisibility());
        waitFor("the intro", () -> text(a, R.id.txt_intro).trim().equals("烟台红富士，脆甜多汁"));
        a.findViewById(R.id.img_add).performClick(); // logged out: the login screen, nothing added
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, CarCacheUtil.getGoodsBySku(101, 3005));

        assertEquals("鲜丰蔬菜批发", text(a, R.id.txt_shop_name));
        a.findViewById(R.id.linear_shop_link).performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(101, shop.getIntExtra("shop_no", 0));
        assertEquals(3005, shop.getIntExtra("location_sku", 0));
        assertTrue(a.isFinishing());
    }

    /** Opened at a spec, the detail shows it; picking another spec switches price and stepper, and adds that spec. */
    @Test
    public void chooseSpec() throws Exception {
        login();
        GoodsDetailActivity a = detail(2001, 3002);
        assertEquals("22.0", text(a, R.id.txt_price));
        assertEquals("¥25.0", text(a, R.id.txt_origin_price));
        Ui.tap(a.findViewById(R.id.flow_layout_specs), "2.5/斤(约500克)");
        assertEquals("2.5", text(a, R.id.txt_price));
        assertEquals("/斤(约500克)", text(a, R.id.txt_unit));
        assertEquals(View.GONE, a.findViewById(R.id.txt_origin_price).getVisibility());
        a.findViewById(R.id.img_add).performClick();
        idle();
        assertEquals(1.0, CarCacheUtil.getGoodsBySku(101, 3001).getCount(), 0);
        assertEquals(null, CarCacheUtil.getGoodsBySku(101, 3002));
        assertEquals("1", text(a, R.id.txt_total_count));
    }

    /** Following the spec shown, kept by the server, and unfollowing it. */
    @Test
    public void followGoods() throws Exception {
        login();
        GoodsDetailActivity a = detail(2009, -1);
        a.findViewById(R.id.img_collect).performClick();
        waitFor("the follow", () -> "关注成功".equals(lastToast()));
        assertEquals(1, call("GET", "goods/detail/2009?token=" + SPUtil.getToken(), null)
                .getJSONObject("result").getJSONArray("goods_spec").getJSONObject(0).getIntValue("is_focused"));
        a.findViewById(R.id.img_collect).performClick();
        waitFor("the unfollow", () -> "已取消关注".equals(lastToast()));
    }

    /** A goods taken off the shelf says so, and its follow button does nothing while there is no spec. */
    @Test
    public void goodsOffTheShelf() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goods_no", 2012).putExtra("show_shop", true);
        GoodsDetailActivity a = (GoodsDetailActivity) start(intent);
        a.findViewById(R.id.img_collect).performClick();
        waitFor("the notice", () -> "商品已下架".equals(lastToast()));
        a.findViewById(R.id.img_collect).performClick();
        assertEquals("商品已下架", lastToast());
    }

    /** The coupon tags of the goods; the popup lists them and a claim moves one out of the claimable list. */
    @Test
    public void claimGoodsCoupons() throws Exception {
        login();
        GoodsDetailActivity a = detail(2007, -1);
        waitFor("the coupon tags", () -> a.findViewById(R.id.linear_voucher).getVisibility() == View.VISIBLE);
        assertEquals("满300.00减20.00\n满80.00减5.00\n", Ui.texts(a.findViewById(R.id.flow_layout_voucher)));
        Ui.tap(a.findViewById(R.id.flow_layout_voucher), "满80.00减5.00");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView can = pop.getContentView().findViewById(R.id.grid_can);
        waitFor("the claimable coupons", () -> can.getAdapter() != null && can.getAdapter().getItemCount() == 2);
        Ui.row(can, 1).findViewById(R.id.txt_get).performClick();
        waitFor("the claim", () -> can.getAdapter().getItemCount() == 1);
    }

    /** Goods of the same catalogue and shop are recommended; one opens its detail in place of this one. */
    @Test
    public void recommendedGoods() throws Exception {
        GoodsDetailActivity a = detail(2001, -1);
        RecyclerView grid = a.findViewById(R.id.recycler_recommend);
        waitFor("the recommendations", () -> grid.getAdapter().getItemCount() == 1);
        View cabbage = Ui.row(grid, 0);
        assertTrue(Ui.texts(cabbage).startsWith("大白菜"));
        cabbage.findViewById(R.id.linear_wrapper).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(2002, next.getIntExtra("goods_no", 0));
        assertEquals(3003, next.getIntExtra("sku_no", 0));
        assertTrue(a.isFinishing());
    }

    /** The exact quantity must be a number of at most two decimals and within the stock of a shop that checks it. */
    @Test
    public void exactQuantityRules() throws Exception {
        login();
        GoodsDetailActivity a = detail(2004, -1);
        a.findViewById(R.id.img_add).performClick();
        a.findViewById(R.id.txt_count).performClick();
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText count = box.findViewById(R.id.edit_count);
        for (String[] c : new String[][]{{"", "数值格式有误"}, {"1.234", "请保留两位小数"}, {"41", "库存不够啦，当前库存:40"}}) {
            count.setText(c[0]);
            box.findViewById(R.id.txt_sure).performClick();
            assertEquals(c[1], lastToast());
        }
        assertEquals(1.0, CarCacheUtil.getGoodsBySku(101, 3005).getCount(), 0);
        count.setText("2.5");
        box.findViewById(R.id.txt_sure).performClick();
        assertEquals(2.5, CarCacheUtil.getGoodsBySku(101, 3005).getCount(), 0);
        assertEquals("2.5", text(a, R.id.txt_count));
    }
}
