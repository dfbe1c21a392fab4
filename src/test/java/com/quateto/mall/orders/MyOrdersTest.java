/*
 * Checks the my-orders list and what each row offers as an order moves through its statuses.
 * OrderCase places, ships, receives and finishes orders on the server first. A row's quick_buy
 * action follows the status: cancel while awaiting acceptance, pay while awaiting settlement, buy
 * again once cancelled or finished, and hidden while shipped. Cancelling and buying again go
 * through the server and the cart cache. The last test checks paging through the list footer.
 */
package com.quateto.mall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.MyOrderActivity;
import com.quateto.mall.activity.pay.PayActivity;
import com.quateto.mall.activity.shop.ShopHomeActivity;
import com.quateto.mall.util.CarCacheUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My orders: the order list and the actions of its rows. */
public class MyOrdersTest extends OrderCase {

    private MyOrderActivity orders(int tab) throws Exception {
        return (MyOrderActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("tab_index", tab));
    }

    @Test
    public void listsMyOrdersByPhase() throws Exception {
        // placed() uses cash on delivery, so the order awaits acceptance with the 75.00 total for
        // 30 jin.
        String no = placed();
        View row = row(orders(1), no);
        assertEquals("待接单", text(row, R.id.order_status));
        assertEquals("鲜丰蔬菜批发", text(row, R.id.shop_name));
        assertEquals("¥75.00", text(row, R.id.order_amount));
    }

    @Test
    public void cancelsAnOrderFromTheList() throws Exception {
        String no = placed();
        MyOrderActivity a = orders(0);
        View row = row(a, no);
        assertEquals("取消订单", text(row, R.id.quick_buy));
        row.findViewById(R.id.quick_buy).performClick();
        clickInDialog("关闭");
        // The server change is awaited first, then the row, because the list only shows the new
        // status after it reloads.
        waitFor("cancelled on the server", () -> server.order(no).getIntValue("order_status") == 98);
        waitFor("the row shows it", () -> "交易取消".equals(text(row(a, no), R.id.order_status)));
    }

    @Test
    public void paysAnOrderFromTheList() throws Exception {
        String no = received();
        MyOrderActivity a = orders(1);
        View row = row(a, no);
        assertEquals("待结算", text(row, R.id.order_status));
        assertEquals("去支付", text(row, R.id.quick_buy));
        row.findViewById(R.id.quick_buy).performClick();
        // Paying from a row starts PayActivity directly, with orderType 1 and the order number as
        // extras.
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("orderType", 0));
        assertEquals(no, pay.getStringExtra("orderNo"));
    }

    @Test
    public void buysAgain() throws Exception {
        String no = placed();
        // The order is cancelled on the server as a second client, so the row offers buying again.
        call("PUT", "order/buyer/cancel?token=" + token + "&order_no=" + no, new JSONObject());
        MyOrderActivity a = orders(0);
        View row = row(a, no);
        assertEquals("再次购买", text(row, R.id.quick_buy));
        row.findViewById(R.id.quick_buy).performClick();
        waitFor("the shop opened", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        // Buying again puts the order's 30 jin of SKU 3001 from shop 101 back into the cart cache
        // before the shop opens.
        assertEquals(30.0, CarCacheUtil.getGoodsBySku(101, 3001).getCount(), 0.001);
    }

    /** The actions of a row follow its status: none while shipped; buy again and evaluate once done. */
    @Test
    public void rowActionsFollowTheStatus() throws Exception {
        String shipped = shipped();
        String done = finished();
        MyOrderActivity a = orders(0);
        View row = row(a, shipped);
        assertEquals("已发货", text(row, R.id.order_status));
        // INVISIBLE keeps the button's space in the row, whereas the evaluate link is GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.quick_buy).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.txt_go_evaluate).getVisibility());
        row = row(a, done);
        assertEquals("交易完成", text(row, R.id.order_status));
        assertEquals("再次购买", text(row, R.id.quick_buy));
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_go_evaluate).getVisibility());
        assertTrue(row.findViewById(R.id.shop_phone).hasOnClickListeners());
    }

    /** When more orders have come in, the reloaded list offers the next page again below its rows. */
    @Test
    public void aReloadWithMoreOrdersOffersTheNextPageAgain() throws Exception {
        String first = placed();
        MyOrderActivity a = orders(0);
        // row() climbs to the direct child of the RecyclerView, so its parent is the list itself.
        RecyclerView list = (RecyclerView) row(a, first).getParent();
        // With a single order, the footer says there is no more data.
        assertEquals("没有更多数据了", footer(list));
        // Eleven more orders make 12; cancelling the first triggers a reload of the list.
        for (int i = 0; i < 11; i++) placed();
        row(a, first).findViewById(R.id.quick_buy).performClick();
        clickInDialog("关闭");
        // 11 items means 10 orders on the first page plus the footer row that footer() reads as
        // the last position.
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("点击加载更多", footer(list));
    }

    /**
     * Scrolls to the last position first, because findViewHolderForAdapterPosition only returns
     * bound, laid-out holders and would otherwise give null.
     */
    private static String footer(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        scrollTo(list, last);
        return text(list.findViewHolderForAdapterPosition(last).itemView, R.id.load_more);
    }
}
