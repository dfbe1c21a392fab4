/*
 * Exercises the return screens: the list activity with its two tabs, the form opened from a
 * returnable order, and a return's detail, checking each against what the server records. returns
 * opens the list at a tab, form follows a row's button through the started-for-result intent and
 * waits for a goods row, and returned reads a return back through the API with the inherited
 * token. Orders and returns are prepared with the base class's helpers (received, receivedPartly,
 * askReturn) and the server's seller calls, so each test starts from a known state.
 */
package com.quateto.mall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.OrderReturnActivity;
import com.quateto.mall.activity.my.OrderReturnableDetailActivity;
import com.quateto.mall.activity.my.OrderReturnedDetailActivity;
import com.quateto.mall.activity.order.CommonProOrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Returns: returnable orders and return records, applying for a return, a return's detail. */
public class ReturnsTest extends OrderCase {

    private OrderReturnActivity returns(int tab) throws Exception {
        // Tab 0 shows both returnable orders and return records in these tests; tab 1 is where an
        // audited return is found.
        return (OrderReturnActivity) start(new Intent(RuntimeEnvironment.getApplication(), OrderReturnActivity.class).putExtra("tab_index", tab));
    }

    /** Opens the return form of an order from its row of the returnable list, as the row's button does. */
    private OrderReturnableDetailActivity form(OrderReturnActivity list, String no) throws Exception {
        row(list, no).findViewById(R.id.btn).performClick();
        // The row's button starts the form for a result; Robolectric only records such starts, so
        // the test waits until the intent is queued and then starts it itself.
        waitFor("the form", () -> shadowOf(list).peekNextStartedActivityForResult() != null);
        OrderReturnableDetailActivity a = (OrderReturnableDetailActivity) start(shadowOf(list).getNextStartedActivityForResult().intent);
        // Finding the 上海青 row waits for the form's goods to load; the orders these tests prepare
        // hold that line.
        row(a, "上海青");
        return a;
    }

    private JSONObject returned(String returnNo) throws Exception {
        return call("GET", "order/returned/detail/" + returnNo + "?token=" + token, null).getJSONObject("result");
    }

    @Test
    public void listsReturnableOrdersAndReturnRecords() throws Exception {
        String open = shipped();
        String got = received();
        askReturn(got, 2);
        OrderReturnActivity a = returns(0);
        assertEquals("鲜丰蔬菜批发", text(row(a, got), R.id.shop_name));
        // The shipped but not yet received order must be absent from the returnable tab, while the
        // received one is listed.
        assertEquals(null, find(a.getWindow().getDecorView(), open));
        // The return asked for through askReturn shows on the same tab as a record awaiting
        // review.
        View record = row(a, server.lastReturnNo());
        assertEquals("待审核", text(record, R.id.return_status));
        assertEquals("鲜丰蔬菜批发", text(record, R.id.shop_name));
    }

    @Test
    public void appliesForAReturn() throws Exception {
        String no = received();
        OrderReturnActivity list = returns(0);
        OrderReturnableDetailActivity a = form(list, no);
        assertEquals("鲜丰蔬菜批发", text(a.getWindow().getDecorView(), R.id.shop_name));
        assertEquals("30.0", text(a.getWindow().getDecorView(), R.id.returnable_quantity));
        ((EditText) a.findViewById(R.id.return_quantity)).setText("4");
        // Typing 4 against 30.0 returnable leaves 26.0 and prices the return at 10.00; the server
        // later stores the same 4.0 and 10.00.
        assertEquals("26.0", text(a.getWindow().getDecorView(), R.id.returnable_quantity));
        assertEquals("10.00", text(a.getWindow().getDecorView(), R.id.total_return_amount));
        ((EditText) a.findViewById(R.id.remark)).setText("有烂叶");
        // pickPhoto feeds a picture to the first photo slot, whose image view becomes visible once
        // shown.
        pickPhoto(a, a.findViewById(R.id.pic1_cover));
        waitFor("the photo shown", () -> a.findViewById(R.id.pic1).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btn).performClick();
        clickInDialog("确定");
        waitFor("已申请退换", () -> "已申请退换，请等待商家处理".equals(lastToast()));
        // The form finishes with result code 1; handing that code to the list as the system would
        // lets the new record show without restarting the list.
        assertEquals(1, shadowOf(a).getResultCode());
        shadowOf(list).receiveResult(a.getIntent(), 1, null);
        assertEquals("待审核", text(row(list, server.lastReturnNo()), R.id.return_status));
        JSONObject ret = returned(server.lastReturnNo());
        assertEquals(no, ret.getJSONObject("basicInfo").getString("order_no"));
        assertEquals("有烂叶", ret.getJSONObject("basicInfo").getString("remark"));
        // The one photo picked is stored with the return, together with the typed remark.
        assertEquals(1, ret.getJSONObject("basicInfo").getJSONArray("pics").size());
        assertEquals("4.0", ret.getJSONArray("goodsList").getJSONObject(0).getString("return_quantity"));
        assertEquals("10.00", ret.getJSONArray("goodsList").getJSONObject(0).getString("refund_amount"));
    }

    @Test
    public void viewsAReturn() throws Exception {
        // receivedPartly leaves a return behind, read as lastReturnNo; the seller's answer with 20
        // turns it to 已审核 in the list.
        String no = receivedPartly(28, 2);
        String returnNo = server.lastReturnNo();
        server.sellerReturn(returnNo, 20);
        OrderReturnActivity list = returns(1);
        View row = row(list, returnNo);
        assertEquals("已审核", text(row, R.id.return_status));
        row.findViewById(R.id.return_status).performClick();
        // Tapping the status starts the detail, and the wait covers that start being queued.
        waitFor("the detail", () -> shadowOf(list).peekNextStartedActivity() != null);
        OrderReturnedDetailActivity a = next(list, OrderReturnedDetailActivity.class);
        View shown = a.getWindow().getDecorView();
        assertEquals("已审核", text(shown, R.id.return_status));
        assertEquals(no, text(shown, R.id.order_no));
        assertNotNull(find(shown, "上海青"));
        // This return carries no refund amount.
        assertEquals("￥0.00", text(shown, R.id.total_return_amount));
        // Progress titles are coloured by step, so for an audited return step two takes a
        // different colour from step three.
        assertEquals(Color.parseColor("#31C27C"), ((TextView) a.findViewById(R.id.tv_dispose_progress_title_2)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) a.findViewById(R.id.tv_dispose_progress_title_3)).getCurrentTextColor());
        // With no seller reply the reply field shows 空.
        assertEquals("空", text(shown, R.id.reply));
        // The order number links back to the order detail, which receives it as order_no.
        a.findViewById(R.id.order_no).performClick();
        assertEquals(no, next(a, CommonProOrderDetailActivity.class).getIntent().getStringExtra("order_no"));
    }

    /** A return takes no more than was received less what is returned already, and needs goods, a reason and a photo. */
    @Test
    public void returnsAreLimitedAndChecked() throws Exception {
        String no = receivedPartly(25, 1);
        OrderReturnableDetailActivity a = form(returns(0), no);
        // receivedPartly(25, 1) leaves 25.0 returnable for the line.
        assertEquals("25.0", text(a.getWindow().getDecorView(), R.id.returnable_quantity));
        a.findViewById(R.id.btn).performClick();
        // Submitting checks goods first, then the reason, then the photo, each with its own toast;
        // the test fills one at a time to reach each check.
        assertEquals("请选择退换商品并输入退换数量", lastToast());
        EditText quantity = a.findViewById(R.id.return_quantity);
        quantity.setText("26");
        // A quantity above the 25.0 returnable is cleared from the field rather than capped.
        assertEquals("", quantity.getText().toString());
        quantity.setText("25");
        a.findViewById(R.id.btn).performClick();
        assertEquals("请输入退换原因", lastToast());
        ((EditText) a.findViewById(R.id.remark)).setText("不要了");
        a.findViewById(R.id.btn).performClick();
        assertEquals("请上传凭证", lastToast());

        assertEquals(0, askReturn(no, 20).getIntValue("code"));
        // 20 of the 25 are returned through the API, so asking for 6 more exceeds the 5 left and
        // is refused; a new form then offers 5.0.
        assertEquals("退货数量超过可退数量", askReturn(no, 6).getString("message"));
        a = form(returns(0), no);
        assertEquals("5.0", text(a.getWindow().getDecorView(), R.id.returnable_quantity));
    }
}
