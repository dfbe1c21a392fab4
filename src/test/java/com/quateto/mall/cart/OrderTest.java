/*
 * Walks the order page through its main paths, each starting from a cart filled for shop 101 and
 * opened through openOrder. One test reads the quoted address, time, fees and total. Another picks
 * another address and checks the delivery is quoted again. A voucher is applied and comes off the
 * total. A submitted order, carrying its remark, empties the cart. The success screen counts down
 * to the order detail. Values on screen are checked against the order the test server stored, so
 * each price shown must match what the server charged.
 */
package com.quateto.mall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.MyOrderActivity;
import com.quateto.mall.activity.order.CommonProOrderDetailActivity;
import com.quateto.mall.activity.order.OrderResultActivity;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.activity.setting.ChooseAddressActivity;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.widget.DeliveryInfoDialog;
import com.quateto.mall.widget.RemarkDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The order page, its address and vouchers, submitting, the success screen. */
public class OrderTest extends CartTestCase {

    @Test
    public void orderPageShowsAddressTimeFeesAndTotal() throws Exception {
        login();
        putInCart(3002, 3);
        View root = openOrder(101).findViewById(android.R.id.content);
        // The page fills from server answers, so every assertion waits for the delivery fee to
        // arrive first.
        waitFor("the delivery fee", () -> text(root, R.id.txt_delivery_price).equals("¥5.0"));
        assertEquals("提交订单", text(root, R.id.txt_title));
        assertEquals("王经理", text(root, R.id.txt_per_name));
        assertEquals("幸福路88号", text(root, R.id.txt_per_address));
        // The delivery time is a day label followed by a start and end time, such as "明天
        // 09:00-12:00"; only that shape is checked.
        assertTrue(text(root, R.id.txt_delivery_time).matches(".+ \\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        assertEquals("¥66.0", text(root, R.id.txt_goods_price));
        assertEquals("¥9.0", text(root, R.id.txt_pack_price));
        assertEquals("满200.00元免配送费", text(root, R.id.txt_delivery_tip));
        // The amount to pay adds goods, packing and delivery: ¥66.0 + ¥9.0 + ¥5.0 = ¥80.0.
        assertEquals("¥80.0", text(root, R.id.txt_should_pay));
        assertEquals("货到付款", text(root, R.id.txt_pay_type));
        root.findViewById(R.id.txt_delivery_info).performClick();
        // The delivery info dialog lists numbered rules, so its text starts with the first number.
        assertTrue(((TextView) dialog(DeliveryInfoDialog.class).findViewById(R.id.txt_content)).getText().toString().startsWith("1、"));
    }

    @Test
    public void pickingAnotherAddressRequotesTheDelivery() throws Exception {
        // A second address far from the shop, saved for the buyer before the page opens so the
        // address chooser lists it.
        JSONObject far = JSONObject.parseObject("{\"contacts\":\"李四\",\"contacts_phone\":\"13900001111\",\"province\":\"江苏省\","
                + "\"city\":\"徐州市\",\"district\":\"鼓楼区\",\"street\":\"中山街道\",\"address\":\"中山路1号\",\"coordinate\":\"34.270000,117.190000\"}");
        far.put("token", login().getString("token"));
        call("POST", "buyer/address", far);
        putInCart(3002, 3);
        OrderV2Activity order = openOrder(101);
        View root = order.findViewById(android.R.id.content);
        waitFor("the delivery fee", () -> text(root, R.id.txt_delivery_price).startsWith("¥"));
        // The default address is inside the delivery range, so the over-range tip starts hidden.
        assertFalse(root.findViewById(R.id.txt_over_tip).isShown());
        root.findViewById(R.id.linear_per_info).performClick();
        Activity choose = next(order, ChooseAddressActivity.class);
        View list = choose.findViewById(R.id.list);
        waitFor("the addresses", () -> !withText(list, "李四").isEmpty());
        row(list, "李四").findViewById(R.id.choose_address).performClick();
        // The chooser was opened for a result with ADDRESS_CODE, which is how the page tells an
        // address answer from its other results.
        assertEquals(OrderV2Activity.ADDRESS_CODE, shadowOf(order).getNextStartedActivityForResult().requestCode);
        // The chosen address is handed back through a Parcel round trip, as the page would get it
        // from another activity.
        shadowOf(order).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), delivered(shadowOf(choose).getResultIntent()));
        assertEquals("李四", text(root, R.id.txt_per_name));
        assertEquals("江苏省徐州市鼓楼区中山街道中山路1号", text(root, R.id.txt_per_address));
        // The new address is quoted again on the server, and the far one falls outside the range,
        // so the tip appears.
        waitFor("the new quote", () -> root.findViewById(R.id.txt_over_tip).isShown());
    }

    @Test
    public void aVoucherComesOffTheTotal() throws Exception {
        JSONObject claim = new JSONObject();
        claim.put("voucher_no", "V1002");
        claim.put("token", login().getString("token"));
        // Claims voucher V1002 for the buyer so the order page can offer it.
        call("POST", "promotion/voucher/receive", claim);
        putInCart(3002, 5);
        OrderV2Activity order = openOrder(101);
        View root = order.findViewById(android.R.id.content);
        waitFor("the vouchers", () -> text(root, R.id.txt_voucher_info).equals("有可用优惠券"));
        // Five of 3002 come to ¥110.0 goods + ¥15.0 packing + ¥5.0 delivery = ¥130.0, enough for
        // the spend-100 voucher.
        waitFor("the delivery fee", () -> text(root, R.id.txt_should_pay).equals("¥130.0"));
        settle(); // a later answer would fetch the vouchers again and drop the popup
        root.findViewById(R.id.linear_voucher).performClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popRoot = pop.getContentView();
        // The voucher row is found by its title; tapping its wrapper selects it and the confirm
        // button applies it.
        row(popRoot.findViewById(R.id.order_voucher_list), "鲜丰满100减10").findViewById(R.id.relative_wrapper).performClick();
        popRoot.findViewById(R.id.order_voucher_sure).performClick();
        idle();
        assertEquals("满减券：-10.00元 ", text(root, R.id.txt_voucher_info));
        // The ¥10.00 off brings ¥130.0 down to ¥120.0, and the stored order carries both that
        // amount and the voucher.
        assertEquals("¥120.0", text(root, R.id.txt_should_pay));
        root.findViewById(R.id.btn_submit).performClick();
        waitFor("the order", () -> server.lastOrderNo() != null);
        JSONObject placed = server.order(server.lastOrderNo());
        assertEquals("120.00", placed.getBigDecimal("order_amount").toPlainString());
        assertEquals(1, placed.getJSONArray("vouchers").size());
    }

    @Test
    public void submittedOrderLeavesTheCart() throws Exception {
        login();
        putInCart(3002, 3);
        putInCart(3003, 10);
        OrderV2Activity order = openOrder(101);
        View root = order.findViewById(android.R.id.content);
        waitFor("the delivery fee", () -> text(root, R.id.txt_delivery_price).startsWith("¥"));
        // The remark typed in the dialog is shown on the page and sent with the order.
        root.findViewById(R.id.linear_remark).performClick();
        RemarkDialog remark = dialog(RemarkDialog.class);
        ((EditText) remark.findViewById(R.id.edit_content)).setText("放门卫室");
        remark.findViewById(R.id.txt_sure).performClick();
        idle();
        assertEquals("放门卫室", text(root, R.id.txt_leave_message));
        root.findViewById(R.id.btn_submit).performClick();
        OrderResultActivity result = next(order, OrderResultActivity.class);
        String orderNo = result.getIntent().getStringExtra("order_no");
        JSONObject placed = server.order(orderNo);
        // Cash on delivery needs no payment, so the order is stored with status 10 rather than the
        // unpaid 11.
        assertEquals(10, placed.getIntValue("order_status"));
        assertEquals(2, placed.getJSONArray("goods").size());
        assertEquals("92.00", placed.getBigDecimal("order_amount").toPlainString());
        assertEquals("放门卫室", placed.getString("order_remark"));
        // After submitting, the page finishes and the ordered goods are removed from the cart,
        // which leaves it empty here.
        assertTrue(order.isFinishing());
        assertTrue(CarCacheUtil.getCarCache().getShopMap().isEmpty());
    }

    @Test
    public void successScreenCountsDownToTheOrder() throws Exception {
        login();
        // The order is placed outside the app, so the success screen is opened directly with its
        // number.
        String orderNo = orderElsewhere(101, 3001, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderResultActivity.class).putExtra("order_no", orderNo);
        Activity result = start(intent);
        assertEquals("5秒后自动跳转到订单详情页面", text(result.getWindow().getDecorView(), R.id.tv_order_amount));
        // Five one-second steps of the main looper run the countdown to its end, after which the
        // screen opens the detail for the same order and finishes.
        for (int second = 0; second < 5; second++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(CommonProOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderNo, detail.getStringExtra("order_no"));
        assertTrue(result.isFinishing());
        // A second copy of the screen checks the order-list button before any countdown ends.
        Activity again = start(intent);
        again.findViewById(R.id.btn_order).performClick();
        Intent orders = shadowOf(again).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The list opens on tab 10; a missing extra would read as the default 0.
        assertEquals(10, orders.getIntExtra("tab_index", 0));
    }
}
