/*
 * Walks through group buying: the catalogue list and detail opened by links, the countdowns that
 * reload them, placing an order through the detail's dialog and paying it, and the order's later
 * states. order places an order as the dialog does, to the buyer's default address, and returns
 * its number; payNo asks for the payment the pay screen would make, which markPaid on the server
 * settles, so tests move an order through deposit, group end, shipping and full payment without
 * the payment app. Request counts from server.served show whether a countdown triggered a reload.
 * Group 5001 sells bags at 118 with a 30% deposit.
 */
package com.quateto.mall.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.group.GroupOrderDetailActivity;
import com.quateto.mall.activity.group.GroupShoppingActivity;
import com.quateto.mall.activity.group.GroupShoppingDetailActivity;
import com.quateto.mall.activity.my.MyOrderActivity;
import com.quateto.mall.activity.pay.PayActivity;
import com.quateto.mall.util.SPUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Group buying: the list, detail, ordering, the order and its buttons. */
public class GroupTest extends PromoCase {

    @Test
    public void listByCatalogueOpensTheDetail() throws Exception {
        login();
        GroupShoppingActivity list = link("groupshopping", GroupShoppingActivity.class);
        waitFor("the group buys", () -> texts(list).contains("五常大米团购"));
        String shown = texts(list);
        // The list reads catalogue tabs, then each card's title, size and group target and a
        // countdown to its end.
        assertTrue(shown, shown.contains("全部\n生鲜蔬果\n肉禽蛋品\n粮油调味\n五常大米团购\n25kg装，20袋成团\n距结束:"));
        // The card shows the share sold so far and the 118.0 per bag that the detail repeats.
        assertTrue(shown, shown.contains("12%\n¥118.0\n/袋\n参与团"));

        row(list, "五常大米团购").performClick();
        // A row starts the detail for a result with the group number as groupNo; peek keeps the
        // intent queued for next to start.
        Intent open = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals(5001, open.getIntExtra("groupNo", 0));
        GroupShoppingDetailActivity detail = next(list, GroupShoppingDetailActivity.class);
        waitFor("the detail", () -> texts(detail).contains("五常大米团购"));
        String d = texts(detail);
        assertTrue(d, d.contains("¥118.00/袋") && d.contains("1.0袋起购 预付30%定金 拼团失败自动退款") && d.contains("20.0袋成团"));
        assertTrue(d, d.contains("已完成12%") && d.contains("立即抢购"));
        // Each buyer row shows what that buyer took; the canteen's 12.0 bags were sold before any
        // test order.
        assertTrue(texts(row(detail, "学府食堂")).contains("购买了12.0袋"));

        click(list, "肉禽蛋品");
        waitFor("the eggs", () -> texts(list).contains("土鸡蛋拼团"));
        // The egg group has not begun, so its card counts down to the start and is marked 未开始.
        assertTrue(texts(list), texts(list).contains("土鸡蛋拼团\n360枚/箱，10箱成团\n距开始:") && texts(list).contains("未开始"));
    }

    /** When a group buy's countdown to its start runs out, the list is asked for again and shown anew. */
    @Test
    public void theListLoadsAgainWhenACountdownEnds() throws Exception {
        login();
        GroupShoppingActivity list = link("groupshopping", GroupShoppingActivity.class);
        waitFor("the group buys", () -> texts(list).contains("五常大米团购"));
        click(list, "肉禽蛋品");
        waitFor("the eggs", () -> texts(list).contains("土鸡蛋拼团\n360枚/箱，10箱成团\n距开始:"));
        // Settling first means the request count below covers only what the countdown causes.
        settle();
        int served = server.served();
        // Moves the main looper clock two hours and a minute, enough for the egg group's start
        // countdown to run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2).plusMinutes(1));
        settle();
        assertEquals(served + 1, server.served()); // the group list, once
        // The reloaded list still shows the egg card with a countdown to its start.
        assertTrue(texts(list), texts(list).contains("土鸡蛋拼团\n360枚/箱，10箱成团\n距开始:"));
    }

    /** A group buy's detail that was closed asks the server nothing more when its countdown runs out. */
    @Test
    public void aClosedDetailStopsItsCountdown() throws Exception {
        login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupShoppingDetailActivity.class).putExtra("groupNo", 5002); // as a list row opens it
        // Building through ActivityController gives the test hold of the lifecycle, so the detail
        // can be torn down while its countdown runs.
        ActivityController<GroupShoppingDetailActivity> detail = Robolectric.buildActivity(GroupShoppingDetailActivity.class, open).setup();
        waitFor("the countdown", () -> texts(detail.get()).contains("土鸡蛋拼团") && texts(detail.get()).contains("距开始:"));
        settle();
        // After teardown and the same two-hour jump, the request count must stay where it was.
        detail.pause().stop().destroy();
        int served = server.served();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2).plusMinutes(1));
        settle();
        assertEquals(served, server.served());
    }

    @Test
    public void orderPayAndSeeTheOrder() throws Exception {
        login();
        GroupShoppingDetailActivity detail = link("groupshopping:5001", GroupShoppingDetailActivity.class);
        waitFor("the detail", () -> texts(detail).contains("五常大米团购"));
        click(detail, "立即抢购");
        waitFor("the default address", () -> dialogTexts().contains("王经理  13800138000"));
        // At one bag the total is 118.000 and the deposit 30% of it, 35.40.
        assertTrue(dialogTexts(), dialogTexts().contains("总计：118.000元，本单需要您预付款35.40元"));
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbar)).setProgress(2);
        click((Activity) null, "添加备注");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_remark)).setText("送到后门");
        assertTrue(dialogTexts(), dialogTexts().contains("总计：354.000元，本单需要您预付款106.20元"));
        click((Activity) null, "确认下单");

        // A one-slot array because the lambda may only capture effectively final locals; peek
        // leaves the pay intent queued so next can start PayActivity from it.
        Intent[] pay = new Intent[1];
        waitFor("the payment", () -> (pay[0] = shadowOf(detail).peekNextStartedActivity()) != null);
        String orderNo = pay[0].getStringExtra("orderNo");
        assertEquals(2, pay[0].getIntExtra("orderType", 0));
        // The order is read from the server: the full 354.00 and the remark typed into the dialog.
        JSONObject order = call("GET", "tuan/order/" + orderNo + "?token=" + SPUtil.getToken(), null).getJSONObject("result");
        assertEquals("354.00", order.getString("order_amount"));
        assertEquals("送到后门", order.getString("remark"));

        PayActivity payment = next(detail, PayActivity.class);
        waitFor("the amount due", () -> texts(payment).contains("¥106.2元"));
        // Marking it paid before 确认支付 lets the press lead straight on to the order screen.
        server.markPaid(server.lastPayNo()); // the buyer pays in the payment app
        click(payment, "确认支付");
        GroupOrderDetailActivity[] mine = new GroupOrderDetailActivity[1];
        waitFor("my order", () -> shadowOf(detail).peekNextStartedActivity() != null);
        mine[0] = next(detail, GroupOrderDetailActivity.class);
        // After payment the detail starts the group order screen and finishes itself.
        assertTrue(detail.isFinishing());
        waitFor("its state", () -> texts(mine[0]).contains("已付款待成团"));
        String o = texts(mine[0]);
        // Only the deposit is paid, so the order shows part payment of 106.2 against 354.0 and
        // offers neither cancel nor pay.
        assertTrue(o, o.contains("3.0袋") && o.contains("¥354.0\n") && o.contains("30%") && o.contains("已部分付款") && o.contains("已付金额：¥106.2\n"));
        assertTrue(o, o.contains("收货人：王经理  13800138000") && o.contains("送到后门") && !o.contains("取消订单") && !o.contains("去付款"));
    }

    @Test
    public void anOrderBeyondWhatIsLeftIsRefused() throws Exception {
        login();
        GroupShoppingDetailActivity detail = link("groupshopping:5001", GroupShoppingDetailActivity.class);
        waitFor("the detail", () -> texts(detail).contains("五常大米团购"));
        click(detail, "立即抢购");
        waitFor("the default address", () -> dialogTexts().contains("王经理  13800138000"));
        order(5001, 80); // meanwhile 80 of the 88 left are bought
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbar)).setProgress(20);
        click((Activity) null, "确认下单");
        waitFor("the refusal", () -> "超过可购买数量".equals(lastToast()));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheDetailOrCancelled() throws Exception {
        login();
        String no = order(5001, 2); // the buyer left the payment screen without paying
        GroupShoppingDetailActivity detail = link("groupshopping:5001", GroupShoppingDetailActivity.class);
        // Opening the group while an unpaid order of it exists shows a reminder and a 去支付 button
        // for that order.
        waitFor("the reminder", () -> "该团购订单未支付，请支付".equals(lastToast()));
        click(detail, "去支付");
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(no, pay.getStringExtra("orderNo"));

        GroupOrderDetailActivity mine = link("tuan_order:" + no, GroupOrderDetailActivity.class);
        waitFor("the order", () -> texts(mine).contains("待付款"));
        // The unpaid order counts down the time left to pay.
        assertTrue(texts(mine), texts(mine).contains("剩余支付时间：") && texts(mine).contains("未付款"));
        click(mine, "取消订单");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭");
        waitFor("the cancellation", () -> texts(mine).contains("已取消"));
        assertEquals("取消订单成功", lastToast());
        // Cancelling through the dialog's 关闭 marks the order as cancelled by the buyer, and it no
        // longer offers payment.
        assertTrue(texts(mine), texts(mine).contains("取消类型：客户自主取消订单") && !texts(mine).contains("去付款"));
    }

    @Test
    public void aGroupThatSucceedsIsShippedPaidInFullAndConfirmed() throws Exception {
        login();
        String no = order(5001, 8); // 12 sold + 8 = the 20 the group needs
        server.markPaid(payNo(no)); // the deposit
        server.endGroupBuy(5001);
        // Deposit paid, group ended at its 20 bags and goods shipped: the order is shipped with
        // the rest still owed.
        server.sellerShip(no);
        GroupOrderDetailActivity shipped = link("tuan_order:" + no, GroupOrderDetailActivity.class);
        waitFor("the order", () -> texts(shipped).contains("已发货"));
        // While money is owed, a shipped order offers 去付款 but not 确认收货.
        assertTrue(texts(shipped), !texts(shipped).contains("确认收货"));
        click(shipped, "去付款");
        Intent pay = shadowOf(shipped).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(no, pay.getStringExtra("orderNo"));

        server.markPaid(payNo(no)); // the rest
        GroupOrderDetailActivity paid = link("tuan_order:" + no, GroupOrderDetailActivity.class);
        // Settling the second payment makes the order fully paid, and only then is receipt
        // confirmed, ending as 已完成.
        waitFor("the full payment", () -> texts(paid).contains("已付款\n"));
        click(paid, "确认收货");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the end", () -> texts(paid).contains("已完成"));
        assertEquals("确认收货成功", lastToast());
    }

    @Test
    public void gb_aGroupShortOfItsQuantityFailsAndRefunds() throws Exception {
        login();
        String no = order(5001, 1); // 13 of the 20 needed
        server.markPaid(payNo(no));
        server.endGroupBuy(5001);
        GroupShoppingDetailActivity detail = link("groupshopping:5001", GroupShoppingDetailActivity.class);
        waitFor("the failure", () -> texts(detail).contains("拼团失败"));
        // With 13 of 20 bags the ended group fails: the detail drops its buy button, and the order
        // is refunded with the merchant named as canceller.
        assertTrue(texts(detail), !texts(detail).contains("立即抢购"));
        GroupOrderDetailActivity mine = link("tuan_order:" + no, GroupOrderDetailActivity.class);
        waitFor("the order", () -> texts(mine).contains("已取消"));
        assertTrue(texts(mine), texts(mine).contains("已退款") && texts(mine).contains("取消类型：商户取消订单"));
    }

    @Test
    public void myOrdersShowTheGroupOrderAndOpenIt() throws Exception {
        login();
        String no = order(5001, 2);
        // A bare Activity starts MyOrderActivity, so next can take the started intent from it.
        Activity my = Robolectric.buildActivity(Activity.class).setup().get();
        my.startActivity(new Intent(my, MyOrderActivity.class).putExtra("tab_index", 0)); // as MyFragment's all-orders row does
        MyOrderActivity orders = next(my, MyOrderActivity.class);
        waitFor("my orders", () -> find(orders.getWindow().getDecorView(), "金穗粮油商行") != null);
        ViewGroup row = row(orders, "金穗粮油商行");
        click(row, "去支付");
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(no, pay.getStringExtra("orderNo"));
        // The row's pay button and its order area both carry the group order's number.
        row.findViewById(R.id.order).performClick();
        assertEquals(no, next(orders, GroupOrderDetailActivity.class).getIntent().getStringExtra("orderNo"));
    }

    /** Places a group-buy order as the app's order dialog sends it, to the default address. */
    private String order(int tuanNo, int quantity) throws Exception {
        // The token is kept as a query suffix shared by both calls.
        String token = "?token=" + SPUtil.getToken();
        // The default address is asked for first because the order body names an address id.
        int address = call("GET", "buyer/address/default" + token, null).getJSONObject("result").getIntValue("address_id");
        JSONObject body = JSONObject.parseObject("{\"address_id\":" + address + ",\"quantity\":" + quantity + ",\"remark\":\"\",\"tuan_no\":" + tuanNo + "}");
        JSONObject r = call("POST", "tuan/order" + token, body);
        // A non-zero code fails the test with the server's whole reply as the message.
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        // The result field holds the new order number as a string.
        return r.getString("result");
    }

    /** The payment the pay screen asks for (the deposit, or what is still owed). */
    private String payNo(String orderNo) throws Exception {
        // The returned pay_no is what markPaid settles, so each call pairs with one payment step
        // of the order.
        return call("GET", "tuan/order/pay/" + orderNo + "?pay_channel=12&token=" + SPUtil.getToken(), null).getJSONObject("result").getString("pay_no");
    }
}
