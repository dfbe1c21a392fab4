package com.quateto.mall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.order.CommonProOrderDetailActivity;
import com.quateto.mall.activity.pay.ChoosePromotionActivity;
import com.quateto.mall.activity.pay.PayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Paying an order (a billing stand-in that answers unpaid), a pay voucher, the refresh after payment. */
public class PayTest extends CartTestCase {

    /** The pay screen as JumpUtil.jumpToPay opens it for an order, once its pay info has loaded. */
    private PayActivity openPay(String orderNo) throws Exception {
        // The same extras JumpUtil.jumpToPay sets: orderType 1 and the order number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("orderType", 1).putExtra("orderNo", orderNo);
        PayActivity pay = (PayActivity) start(intent);
        // The payee line is filled from the pay-info answer, so it marks the screen as loaded.
        waitFor("the pay info", () -> text(pay.findViewById(android.R.id.content), R.id.shop_name).startsWith("收款方"));
        return pay;
    }

    @Test
    public void payingAnOrderGoesToTheChannelWhichAnswersUnpaid() throws Exception {
        login();
        String orderNo = orderElsewhere(103, 3011, 5, 30);
        PayActivity pay = openPay(orderNo);
        View root = pay.findViewById(android.R.id.content);
        assertEquals("收款方：好运来肉禽店", text(root, R.id.shop_name));
        assertEquals("订单编号：" + orderNo, text(root, R.id.tv_order_no));
        assertEquals("¥84.0元", text(root, R.id.tv_order_amount));
        assertEquals("¥84.0元", text(root, R.id.tv_pay_amount));
        // Each channel gets its own pay number from the server, so a new number shows the switch
        // to the second channel has been answered.
        String alipay = server.lastPayNo();
        row(root.findViewById(R.id.recycler_channel), "微信支付").performClick();
        waitFor("the pay info of the other channel", () -> !alipay.equals(server.lastPayNo()));
        idle();
        root.findViewById(R.id.do_pay).performClick();
        idle();
        // The unpaid answer closes the pay screen with this toast, and the order stays unpaid.
        assertEquals("支付未完成", lastToast());
        assertTrue(pay.isFinishing());
        assertEquals(11, server.order(orderNo).getIntValue("order_status"));
    }

    @Test
    public void aPayVoucherLowersTheAmountToPay() throws Exception {
        JSONObject claim = new JSONObject();
        claim.put("voucher_no", "V1006");
        claim.put("token", login().getString("token"));
        // Claims voucher V1006 so the pay screen offers a voucher for this order.
        call("POST", "promotion/voucher/receive", claim);
        PayActivity pay = openPay(orderElsewhere(103, 3012, 1, 30));
        View root = pay.findViewById(android.R.id.content);
        waitFor("the vouchers", () -> text(root, R.id.tv_voucher_info).equals("有可用优惠券，请选择"));
        root.findViewById(R.id.ll_voucher).performClick();
        Activity choose = next(pay, ChoosePromotionActivity.class);
        // The voucher is chosen by its row title, and the result comes back through a Parcel round
        // trip as between activities.
        row(choose.findViewById(R.id.list), "平台支付券").findViewById(R.id.yhq).performClick();
        shadowOf(pay).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), delivered(shadowOf(choose).getResultIntent()));
        assertEquals("满100减5元", text(root, R.id.tv_voucher_info));
        // Spend-100-get-5-off applies to ¥211.5, so ¥206.5 is left to pay while the order amount
        // stays at ¥211.5.
        waitFor("the new amount", () -> text(root, R.id.tv_pay_amount).equals("¥206.5元"));
        assertEquals("¥211.5元", text(root, R.id.tv_order_amount));
        settle();
        assertEquals("满100减5元", text(root, R.id.tv_voucher_info)); // the reloaded amount keeps the chosen voucher shown
    }

    @Test
    public void orderDetailRefreshesOnceThePaymentIsPaid() throws Exception {
        login();
        String orderNo = orderElsewhere(103, 3011, 5, 30);
        // With autoPay set, the detail page opens the pay screen by itself once the order has
        // loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonProOrderDetailActivity.class).putExtra("order_no", orderNo).putExtra("autoPay", true);
        Activity detail = start(intent);
        View status = detail.findViewById(R.id.tv_order_status);
        waitFor("the order", () -> withText(status, "待付款").size() == 1);
        PayActivity pay = next(detail, PayActivity.class);
        waitFor("the pay info", () -> text(pay.findViewById(android.R.id.content), R.id.shop_name).startsWith("收款方"));
        pay.findViewById(R.id.do_pay).performClick();
        idle();
        assertEquals("支付未完成", lastToast());
        assertEquals(11, server.order(orderNo).getIntValue("order_status"));
        // The payment is marked paid only on the server, with no action in the app; the detail
        // page has to pick this up and show the awaiting-acceptance status.
        server.markPaid(server.lastPayNo());
        waitFor("the paid order", () -> withText(status, "待接单").size() == 1);
        assertEquals(10, server.order(orderNo).getIntValue("order_status"));
    }
}
