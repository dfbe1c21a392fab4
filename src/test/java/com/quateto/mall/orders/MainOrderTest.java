/*
 * Covers a main order spanning two shops, created on the server by placedMain rather than in the
 * app. It is checked both in my orders and on its multi-shop detail screen. The tests open the
 * detail from the list row, then either pay through PayActivity with orderType 3 or cancel through
 * a dialog. Payment only takes effect once the server marks the last payment number paid. After
 * payment the main order leaves the list and its shop orders appear on their own; after
 * cancelling, the main order and its shop orders both have status 98.
 */
package com.quateto.mall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.MyOrderActivity;
import com.quateto.mall.activity.pay.PayActivity;
import com.quateto.mall.adapter.order.MultipleOrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A main (multi-shop) order, placed through another channel of the mall, in my orders: view, pay, cancel. */
public class MainOrderTest extends OrderCase {

    private MyOrderActivity orders(int tab) throws Exception {
        return (MyOrderActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("tab_index", tab));
    }

    /** 30 jin of 上海青 at 鲜丰蔬菜批发 (75.00 + 5.00 delivery) and 5 jin of 五花肉 at 好运来肉禽店 (84.00 + 10.00), paid in full beforehand. */
    private String placedMain() throws Exception {
        token = login().getString("token");
        // The two shops sum to 80.00 + 94.00 = 174.00, the amount that the list row and the
        // payment screen must show.
        return server.placeMainOrder(BUYER, 30, 3001, 30, 3011, 5);
    }

    /** Taps the main order's row in the list: its detail. */
    private static MultipleOrderDetailActivity open(MyOrderActivity list, String no) throws Exception {
        // The row's order view, not the whole row, opens the detail.
        row(list, no).findViewById(R.id.order).performClick();
        MultipleOrderDetailActivity a = next(list, MultipleOrderDetailActivity.class);
        // The detail fills in from the server, so its order number line is awaited before anything
        // else is read.
        waitText(a, "订单编号：" + no);
        return a;
    }

    @Test
    public void viewsAndPaysAMainOrder() throws Exception {
        String no = placedMain();
        MyOrderActivity list = orders(1);
        View row = row(list, no);
        assertEquals("待付款", text(row, R.id.order_status));
        assertEquals("¥174.00", text(row, R.id.order_amount));
        assertEquals("去支付", text(row, R.id.quick_buy));
        MultipleOrderDetailActivity a = open(list, no);
        View root = a.getWindow().getDecorView();
        assertEquals("待支付", text(root, R.id.txt_status));
        // The payment window is 30 minutes. The pattern accepts 30分0秒 or any 29分xx秒, so a tick
        // between loading and checking does not fail the test.
        waitFor("the countdown", () -> text(root, R.id.txt_countdown).matches("距离付款结束时间还有：(30分0|29分\\d+)秒"));
        assertEquals("优惠后金额：174.0", text(root, R.id.txt_after_price));
        // 店铺总金额：94.0 is the second shop's 84.00 of goods plus 10.00 delivery.
        for (String shown : new String[]{"鲜丰蔬菜批发", "上海青", "配送费：5.0", "好运来肉禽店", "精品五花肉", "店铺总金额：94.0"}) waitText(a, shown);

        a.findViewById(R.id.btn_order_pay).performClick();
        PayActivity pay = next(a, PayActivity.class);
        assertEquals(3, pay.getIntent().getIntExtra("orderType", 0));
        waitFor("the payment", () -> "¥174.0元".equals(text(pay.getWindow().getDecorView(), R.id.tv_pay_amount)));
        pay.findViewById(R.id.do_pay).performClick();
        idle();
        assertEquals("支付未完成", lastToast()); // the billing stand-in answers unpaid
        // The status stays 10 because the payment has not yet been confirmed on the server.
        assertEquals(10, server.order(no).getIntValue("order_status"));

        server.markPaid(server.lastPayNo()); // the buyer pays in the payment app
        // shops lists the shop orders inside the main order; index 1 is the second shop's order.
        String shopOrder = server.order(no).getJSONArray("shops").getJSONObject(1).getString("order_no");
        assertEquals(10, server.order(shopOrder).getIntValue("order_status"));
        MyOrderActivity after = orders(1); // the shop orders go on alone, awaiting acceptance
        assertEquals("待接单", text(row(after, shopOrder), R.id.order_status));
        assertEquals("好运来肉禽店", text(row(after, shopOrder), R.id.shop_name));
        // Once paid, the main order itself no longer appears in the list.
        assertNull(find(after.getWindow().getDecorView(), no));
    }

    /** Cancelling closes the main order with its shop orders; a closed main order offers no payment, and the server refuses one. */
    @Test
    public void cancelsAMainOrderWhichThenCannotBePaid() throws Exception {
        String no = placedMain();
        MultipleOrderDetailActivity a = open(orders(1), no);
        a.findViewById(R.id.btn_cancel_order).performClick();
        // 关闭 confirms the cancel dialog.
        clickInDialog("关闭");
        waitFor("订单已关闭", () -> "订单已关闭".equals(lastToast()));
        waitFor("the status reloaded", () -> "已取消".equals(text(a.getWindow().getDecorView(), R.id.txt_status)));
        // A cancelled order hides the whole operation bar, including the pay and cancel buttons.
        assertEquals(View.GONE, a.findViewById(R.id.linear_operation).getVisibility());
        JSONObject main = server.order(no);
        assertEquals(98, main.getIntValue("order_status"));
        // Cancelling cascades: the first shop order is also 98.
        assertEquals(98, server.order(main.getJSONArray("shops").getJSONObject(0).getString("order_no")).getIntValue("order_status"));

        // Tab 4 shows the cancelled main order, with its row actions hidden.
        View row = row(orders(4), no);
        assertEquals("已取消", text(row, R.id.order_status));
        assertEquals(View.GONE, row.findViewById(R.id.relative_order_operation).getVisibility());
        // The server itself refuses to pay a closed main order, not just the screen.
        assertEquals("订单当前无需支付", call("GET", "order/main/pay/" + no + "?token=" + token, null).getString("message"));
    }

    /** Once paid, the reloaded detail no longer counts down or offers paying and cancelling. */
    @Test
    public void aPaidMainOrderOffersNoMorePayment() throws Exception {
        String no = placedMain();
        MultipleOrderDetailActivity a = open(orders(1), no);
        a.findViewById(R.id.btn_order_pay).performClick();
        PayActivity pay = next(a, PayActivity.class);
        waitFor("the payment", () -> "¥174.0元".equals(text(pay.getWindow().getDecorView(), R.id.tv_pay_amount)));
        pay.findViewById(R.id.do_pay).performClick();
        idle();
        server.markPaid(server.lastPayNo());
        // The operation bar being hidden is the sign that the detail has reloaded as paid.
        waitFor("the paid order", () -> a.findViewById(R.id.linear_operation).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.txt_countdown).getVisibility());
        assertEquals("", text(a.getWindow().getDecorView(), R.id.txt_status));
    }
}
