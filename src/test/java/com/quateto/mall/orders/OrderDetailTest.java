/*
 * Drives the order detail screen under Robolectric, each test first putting an order into a known
 * state through the base class's helpers (placed, shipped, received, finished) and the inherited
 * server object, then opening the detail. The private detail and loaded methods open a detail the
 * way a link does and hold the test until the order's status text is filled in, because the
 * screen's views stay blank until its request answers. foot scrolls the goods list so the footer
 * rows are bound. Assertions read back both what the screen shows and what the server stored after
 * a button is pressed.
 */
package com.quateto.mall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.BillDetailActivity;
import com.quateto.mall.activity.my.EvaluateDetailActivity;
import com.quateto.mall.activity.my.MyOrderActivity;
import com.quateto.mall.activity.order.CommonProOrderDetailActivity;
import com.quateto.mall.activity.pay.PayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Order detail: view it and act on it as its status allows. */
public class OrderDetailTest extends OrderCase {

    /**
     * Passes the order number and autoPay switched off, starts the activity through the base
     * class, and returns it only once its order has loaded.
     */
    private CommonProOrderDetailActivity detail(String no) throws Exception {
        // as LinkUtil.jump2Order starts it (link order:N, the order pictures of a list row, a return's order number)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonProOrderDetailActivity.class).putExtra("order_no", no).putExtra("autoPay", false);
        // The cast is needed because start returns a general type; loaded then waits on the status
        // view.
        return loaded((CommonProOrderDetailActivity) start(intent));
    }

    private static CommonProOrderDetailActivity loaded(CommonProOrderDetailActivity a) {
        // An empty status text marks a detail whose order request has not answered yet, so waiting
        // on it keeps later assertions from reading blank views; this is also applied to details
        // the app starts itself from a list.
        waitFor("the order", () -> !text(a.getWindow().getDecorView(), R.id.tv_order_status).isEmpty());
        return a;
    }

    /** Scrolls the detail to its foot (amounts, times, people). */
    private static View foot(CommonProOrderDetailActivity a) {
        // The adapter's last position is the foot; a RecyclerView binds rows only once they come
        // on screen, so the amounts and names below are absent until this scroll.
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets the pending layout run, so the foot rows exist before the caller searches the
        // returned decor view.
        idle();
        return a.getWindow().getDecorView();
    }

    @Test
    public void viewsAnOrderFromTheList() throws Exception {
        // tab_index 2 opens the order list on a tab where this shipped order appears; its row is
        // then found by the order number.
        String no = shipped();
        MyOrderActivity list = (MyOrderActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("tab_index", 2));
        View row = row(list, no);
        // The goods pictures sit in a nested RecyclerView that fills in after the row itself, so
        // the click waits for its first child.
        waitFor("the goods pictures", () -> ((RecyclerView) row.findViewById(R.id.goods_pics)).getChildCount() > 0);
        ((RecyclerView) row.findViewById(R.id.goods_pics)).getChildAt(0).findViewById(R.id.goods_pic).performClick();
        // next takes the activity the picture click started, and loaded waits for its data.
        CommonProOrderDetailActivity a = loaded(next(list, CommonProOrderDetailActivity.class));
        assertEquals("已发货", text(a.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals("鲜丰蔬菜批发", text(a.getWindow().getDecorView(), R.id.tv_shop_name));
        assertNotNull(find(a.getWindow().getDecorView(), "上海青"));
        assertEquals("确认收货", text(a.getWindow().getDecorView(), R.id.tv_sure));
        // Each foot call scrolls again and returns the whole window, so both the order number and
        // the courier line are searched after the foot is bound.
        assertNotNull(find(foot(a), "订单编号：" + no));
        assertNotNull(find(foot(a), "配送员：李师傅"));
    }

    @Test
    public void cancelsAnOrder() throws Exception {
        String no = placed();
        CommonProOrderDetailActivity a = detail(no);
        // A freshly placed order offers cancelling on the main button.
        assertEquals("取消订单", text(a.getWindow().getDecorView(), R.id.tv_sure));
        a.findViewById(R.id.tv_sure).performClick();
        // The cancel goes through a confirmation dialog, whose 关闭 button sends it.
        clickInDialog("关闭");
        waitFor("订单已关闭", () -> "订单已关闭".equals(lastToast()));
        // The detail shows the new status without being reopened, so the screen must reload the
        // order after cancelling.
        waitFor("the status reloaded", () -> "交易取消".equals(text(a.getWindow().getDecorView(), R.id.tv_order_status)));
        // The server must hold status 98 for the cancelled order.
        assertEquals(98, server.order(no).getIntValue("order_status"));
    }

    /** Two of four lines received short; the return type switched on the first line after both quantities are typed is that line's, and what was typed stays after the list is scrolled to its foot and back. */
    @Test
    @Config(qualifiers = "h1000dp") // both short lines on screen
    public void confirmsReceiptWithAPartialReturn() throws Exception {
        token = login().getString("token");
        // The order is placed through the API with its own body, so two lines can be made short:
        // the first sku is booked at 20 and the second at 15, and these are the cabbage and potato
        // lines checked below.
        JSONObject body = JSONObject.parseObject("{\"shop_no\":101,\"delivery_type\":20,\"pay_type\":10,\"goods\":["
                + "{\"sku_no\":3003,\"booking_quantity\":\"20\"},{\"sku_no\":3004,\"booking_quantity\":\"15\"},{\"sku_no\":3001,\"booking_quantity\":\"5\"},{\"sku_no\":3002,\"booking_quantity\":\"5\"}]}");
        String no = call("POST", "order?token=" + token, body).getJSONObject("result").getString("order_no");
        // Shipping by the seller puts the order in the state where the detail shows received and
        // return fields.
        server.sellerShip(no);
        CommonProOrderDetailActivity a = detail(no);
        View cabbage = row(a, "大白菜"), potato = row(a, "黄心土豆");
        EditText received = cabbage.findViewById(R.id.et_receive_pro_num);
        // The received field starts at the booked quantity, 20 for the cabbage line.
        assertEquals("20.0", received.getText().toString());
        received.setText("17");
        ((EditText) potato.findViewById(R.id.et_receive_pro_num)).setText("12");
        // The return field follows the received one: 20 booked minus 17 received gives 3.0.
        assertEquals("3.0", ((EditText) cabbage.findViewById(R.id.et_return_pro_num)).getText().toString());
        // Switching the first line changes only its return type; the server later reports type 2
        // for it and type 1 for the untouched potato line.
        cabbage.findViewById(R.id.switch_button).performClick();
        assertEquals("换货", text(cabbage, R.id.tv_return_pro_tips));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        // Scrolling to the last row pushes the cabbage row off screen, so find returns null;
        // coming back rebinds it, and the typed 17 must survive that rebind.
        assertEquals(null, find(a.getWindow().getDecorView(), "大白菜"));
        scrollTo(list, 0);
        assertEquals("17", text(row(a, "大白菜"), R.id.et_receive_pro_num));
        a.findViewById(R.id.tv_sure).performClick();
        // With short lines, confirming first shows a warning dialog about partial returns; only
        // its 确定 sends the receipt.
        assertTrue(dialogShows("存在部分退换货商品"));
        clickInDialog("确定");
        waitFor("订单已确认收货", () -> "订单已确认收货".equals(lastToast()));
        waitFor("the status reloaded", () -> "待结算".equals(text(a.getWindow().getDecorView(), R.id.tv_order_status)));
        // goods[0] is the cabbage line, booked first in the body.
        assertEquals("17.0", server.order(no).getJSONArray("goods").getJSONObject(0).getString("received_quantity"));
        // lastReturnNo is the return the confirmation created; its detail is read through the API
        // with the buyer's token.
        JSONObject back = call("GET", "order/returned/detail/" + server.lastReturnNo() + "?token=" + token, null).getJSONObject("result");
        assertEquals(no, back.getJSONObject("basicInfo").getString("order_no"));
        JSONObject first = back.getJSONArray("goodsList").getJSONObject(0), second = back.getJSONArray("goodsList").getJSONObject(1);
        // Each line is joined as name, quantity and type so one assertion checks all three:
        // cabbage 20 − 17 = 3.0 of type 2, potato 15 − 12 = 3.0 of type 1.
        assertEquals("大白菜 3.0 2", first.getString("goods_name") + " " + first.getString("return_quantity") + " " + first.getIntValue("return_type"));
        assertEquals("黄心土豆 3.0 1", second.getString("goods_name") + " " + second.getString("return_quantity") + " " + second.getIntValue("return_type"));
    }

    /** The received quantity comes selected; a smaller one typed over it replaces it. */
    @Test
    public void aQuantityTypedOverTheSelectedOneReplacesIt() throws Exception {
        CommonProOrderDetailActivity a = detail(shipped());
        EditText received = row(a, "上海青").findViewById(R.id.et_receive_pro_num);
        // The received field shows the booked 30.0, and the test relies on all of it being
        // selected.
        assertEquals("30.0", received.getText().toString());
        // Replacing from selection start to end is what a key press does: with the whole 30.0
        // selected the result is 2, whereas a bare caret at the end would give 30.02.
        received.getText().replace(received.getSelectionStart(), received.getSelectionEnd(), "2"); // a key typed over the selection
        assertEquals("2", received.getText().toString());
    }

    /** The button of the detail follows the status: pay at 11 (with a cancel link), pay at 40 unless a return is unsettled, the bill at 41, evaluate at 99. */
    @Test
    public void theButtonFollowsTheStatus() throws Exception {
        // These arguments give an order still awaiting payment, which shows the pay button and the
        // cancel link.
        String prepaid = placed(103, 3011, "10", 30);
        CommonProOrderDetailActivity a = detail(prepaid);
        assertEquals("待付款", text(a.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals("在线支付", text(a.getWindow().getDecorView(), R.id.tv_sure));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cancel).getVisibility());
        // Paying starts PayActivity with the order number as orderNo.
        a.findViewById(R.id.tv_sure).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(prepaid, pay.getStringExtra("orderNo"));

        String owed = received();
        // An open return, accepted with code 0, makes the same pay button refuse with a toast and
        // start nothing.
        assertEquals(0, askReturn(owed, 2).getIntValue("code"));
        // detail is called afresh after each server change, since the screen shows the state it
        // loaded when it opened.
        a = detail(owed);
        assertEquals("在线支付", text(a.getWindow().getDecorView(), R.id.tv_sure));
        a.findViewById(R.id.tv_sure).performClick();
        assertEquals("该订单还有正在处理中的退货单，无法在线支付。", lastToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // Once the seller puts the order on a bill, the button names the bill and opens
        // BillDetailActivity with that bill number.
        String bill = server.sellerBill(BUYER, 101);
        a = detail(owed);
        assertEquals("已加入账单，按账单支付", text(a.getWindow().getDecorView(), R.id.tv_sure));
        a.findViewById(R.id.tv_sure).performClick();
        Intent billDetail = shadowOf(a).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), billDetail.getComponent().getClassName());
        assertEquals(bill, billDetail.getStringExtra("billNo"));

        String done = finished();
        a = detail(done);
        assertEquals("去评价", text(a.getWindow().getDecorView(), R.id.tv_sure));
        a.findViewById(R.id.tv_sure).performClick();
        // Evaluating is started for a result, so its intent is taken from the for-result queue;
        // its info extra carries the order number within its text.
        Intent evaluate = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EvaluateDetailActivity.class.getName(), evaluate.getComponent().getClassName());
        assertTrue(evaluate.getStringExtra("info").contains(done));
    }
}
