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

/** Order detail: view it and act on it as its status allows. */
public class OrderDetailTest extends OrderCase {

    private CommonProOrderDetailActivity detail(String no) throws Exception {
        // as LinkUtil.jump2Order starts it (link order:N, the order pictures of a list row, a return's order number)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonProOrderDetailActivity.class).putExtra("order_no", no).putExtra("autoPay", false);
        return loaded((CommonProOrderDetailActivity) start(intent));
    }

    private static CommonProOrderDetailActivity loaded(CommonProOrderDetailActivity a) {
        waitFor("the order", () -> !text(a.getWindow().getDecorView(), R.id.tv_order_status).isEmpty());
        return a;
    }

    /** Scrolls the detail to its foot (amounts, times, people). */
    private static View foot(CommonProOrderDetailActivity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        return a.getWindow().getDecorView();
    }

    @Test
    public void viewsAnOrderFromTheList() throws Exception {
        String no = shipped();
        MyOrderActivity list = (MyOrderActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("tab_index", 2));
        View row = row(list, no);
        waitFor("the goods pictures", () -> ((RecyclerView) row.findViewById(R.id.goods_pics)).getChildCount() > 0);
        ((RecyclerView) row.findViewById(R.id.goods_pics)).getChildAt(0).findViewById(R.id.goods_pic).performClick();
        CommonProOrderDetailActivity a = loaded(next(list, CommonProOrderDetailActivity.class));
        assertEquals("已发货", text(a.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals("鲜丰蔬菜批发", text(a.getWindow().getDecorView(), R.id.tv_shop_name));
        assertNotNull(find(a.getWindow().getDecorView(), "上海青"));
        assertEquals("确认收货", text(a.getWindow().getDecorView(), R.id.tv_sure));
        assertNotNull(find(foot(a), "订单编号：" + no));
        assertNotNull(find(foot(a), "配送员：李师傅"));
    }

    @Test
    public void cancelsAnOrder() throws Exception {
        String no = placed();
        CommonProOrderDetailActivity a = detail(no);
        assertEquals("取消订单", text(a.getWindow().getDecorView(), R.id.tv_sure));
        a.findViewById(R.id.tv_sure).performClick();
        clickInDialog("关闭");
        waitFor("订单已关闭", () -> "订单已关闭".equals(lastToast()));
        waitFor("the status reloaded", () -> "交易取消".equals(text(a.getWindow().getDecorView(), R.id.tv_order_status)));
        assertEquals(98, server.order(no).getIntValue("order_status"));
    }

    @Test
    public void confirmsReceiptWithAPartialReturn() throws Exception {
        String no = shipped();
        CommonProOrderDetailActivity a = detail(no);
        EditText received = a.findViewById(R.id.et_receive_pro_num);
        assertEquals("30.0", received.getText().toString());
        received.setText("25");
        assertEquals("5.0", ((EditText) a.findViewById(R.id.et_return_pro_num)).getText().toString());
        a.findViewById(R.id.tv_sure).performClick();
        assertTrue(dialogShows("存在部分退换货商品"));
        clickInDialog("确定");
        waitFor("订单已确认收货", () -> "订单已确认收货".equals(lastToast()));
        waitFor("the status reloaded", () -> "待结算".equals(text(a.getWindow().getDecorView(), R.id.tv_order_status)));
        JSONObject order = server.order(no);
        assertEquals("25.0", order.getJSONArray("goods").getJSONObject(0).getString("received_quantity"));
        JSONObject back = call("GET", "order/returned/detail/" + server.lastReturnNo() + "?token=" + token, null).getJSONObject("result");
        assertEquals(no, back.getJSONObject("basicInfo").getString("order_no"));
        assertEquals("5.0", back.getJSONArray("goodsList").getJSONObject(0).getString("return_quantity"));
    }

    /** The button of the detail follows the status: pay at 11 (with a cancel link), pay at 40 unless a return is unsettled, the bill at 41, evaluate at 99. */
    @Test
    public void theButtonFollowsTheStatus() throws Exception {
        String prepaid = placed(103, 3011, "10", 30);
        CommonProOrderDetailActivity a = detail(prepaid);
        assertEquals("待付款", text(a.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals("在线支付", text(a.getWindow().getDecorView(), R.id.tv_sure));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cancel).getVisibility());
        a.findViewById(R.id.tv_sure).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(prepaid, pay.getStringExtra("orderNo"));

        String owed = received();
        assertEquals(0, askReturn(owed, 2).getIntValue("code"));
        a = detail(owed);
        assertEquals("在线支付", text(a.getWindow().getDecorView(), R.id.tv_sure));
        a.findViewById(R.id.tv_sure).performClick();
        assertEquals("该订单还有正在处理中的退货单，无法在线支付。", lastToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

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
        Intent evaluate = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EvaluateDetailActivity.class.getName(), evaluate.getComponent().getClassName());
        assertTrue(evaluate.getStringExtra("info").contains(done));
    }
}
