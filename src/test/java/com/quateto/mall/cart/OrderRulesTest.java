/*
 * Checks three order-page rules against the test server. A new buyer with no saved address is
 * refused delivery but can still order pickup. A shop with a prepay ratio charges that share and
 * opens the order detail set to pay. Stock taken by another order between opening the page and
 * submitting makes the server refuse the submit. Each test fills the cart, opens the page through
 * openOrder, waits for the quote, submits, and then reads the stored order back from server.
 */
package com.quateto.mall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.order.CommonProOrderDetailActivity;
import com.quateto.mall.activity.order.OrderResultActivity;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.activity.setting.AddAddressActivity;
import com.quateto.mall.util.CarCacheUtil;

import org.junit.Test;

/** The rules the order jobs rest on: an address for delivery, the shop's prepay ratio, the server's last word on stock. */
public class OrderRulesTest extends CartTestCase {

    @Test
    public void withoutAnAddressOnlyPickupCanBeOrdered() throws Exception {
        // A freshly registered buyer, so the account has no saved address; the SMS code comes from
        // the server after the captcha request.
        String mobile = "13700000001";
        JSONObject register = new JSONObject();
        register.put("mobile", mobile);
        register.put("captcha_token", call("GET", "captcha/sms?mobile=" + mobile, null).getString("result"));
        register.put("captcha_code", server.lastSmsCode(mobile));
        register.put("password", PASSWORD);
        call("POST", "buyer/register", register);
        login(mobile, PASSWORD);
        putInCart(3002, 3);
        OrderV2Activity order = openOrder(101);
        View root = order.findViewById(android.R.id.content);
        // Opening the page with no address shows this toast and the no-address row instead of the
        // address card.
        waitFor("the address answer", () -> "请先添加收货地址".equals(lastToast()));
        assertTrue(root.findViewById(R.id.linear_no_address).isShown());
        root.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择送货地址", lastToast());
        root.findViewById(R.id.linear_no_address).performClick();
        assertEquals(AddAddressActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.radio_type_20).performClick();
        // Pickup drops the delivery fee, so three of 3002 cost ¥66.0 goods plus ¥9.0 packing,
        // ¥75.0.
        waitFor("pickup", () -> text(root, R.id.txt_should_pay).equals("¥75.0"));
        assertEquals("自提时间", text(root, R.id.txt_time_type));
        root.findViewById(R.id.btn_submit).performClick();
        OrderResultActivity result = next(order, OrderResultActivity.class);
        JSONObject placed = server.order(result.getIntent().getStringExtra("order_no"));
        assertEquals(20, placed.getIntValue("delivery_type"));
        assertEquals("75.00", placed.getBigDecimal("order_amount").toPlainString());
    }

    @Test
    public void aPrepayShopTakesItsRatioAndGoesStraightToPayment() throws Exception {
        login();
        putInCart(3006, 1);
        OrderV2Activity order = openOrder(102);
        View root = order.findViewById(android.R.id.content);
        // The prepay ratio applies to this total: 30% of ¥136.0 is ¥40.8, which the server stores
        // as 40.80.
        waitFor("the delivery fee", () -> text(root, R.id.txt_should_pay).equals("¥136.0"));
        assertEquals("在线支付", text(root, R.id.txt_pay_type));
        assertEquals("30%", text(root, R.id.txt_pay_percent));
        assertEquals("预付：¥40.8", text(root, R.id.txt_all_price));
        root.findViewById(R.id.btn_submit).performClick();
        CommonProOrderDetailActivity detail = next(order, CommonProOrderDetailActivity.class);
        // The submit skips the success screen; autoPay tells the detail page to go on to payment,
        // and the order waits unpaid with status 11.
        assertTrue(detail.getIntent().getBooleanExtra("autoPay", false));
        JSONObject placed = server.order(detail.getIntent().getStringExtra("order_no"));
        assertEquals(11, placed.getIntValue("order_status"));
        assertEquals("40.80", placed.getBigDecimal("prepay_amount").toPlainString());
    }

    @Test
    public void stockGoneBeforeSubmittingIsRefusedByTheServer() throws Exception {
        login();
        putInCart(3005, 30);
        OrderV2Activity order = openOrder(101);
        View root = order.findViewById(android.R.id.content);
        waitFor("the delivery fee", () -> text(root, R.id.txt_delivery_price).startsWith("¥"));
        // Another device takes 20 of the same goods while this page is open, leaving too little
        // stock for the 30 booked here.
        orderElsewhere(101, 3005, 20);
        String other = server.lastOrderNo();
        root.findViewById(R.id.btn_submit).performClick();
        waitFor("the answer", () -> "红富士苹果库存不足".equals(lastToast()));
        // A refused submit keeps the page open, places no new order and leaves the goods in the
        // cart.
        assertFalse(order.isFinishing());
        assertEquals(other, server.lastOrderNo());
        assertNotNull(CarCacheUtil.getGoodsBySku(101, 3005));
    }
}
