/*
 * Drives the bill screens against the test server. OrderCase helpers first take an order to
 * received, and one test also files a partial return; the bill list and bill detail screens are
 * then started with intent extras, and their rows are checked. A seller bill that the server
 * raises for shop 101 has a number that ties the list row, the detail screen and the payment
 * screen together. Paying goes through PayActivity and only settles once the server marks the last
 * payment number paid.
 */
package com.quateto.mall.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.activity.my.BillActivity;
import com.quateto.mall.activity.my.BillDetailActivity;
import com.quateto.mall.activity.pay.PayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Bills: what is owed and the bills made, a bill's detail and paying it. */
public class BillTest extends OrderCase {

    /**
     * The tab_index extra picks the page: 0 lists amounts owed per shop and order, 1 lists bills
     * already made.
     */
    private BillActivity bills(int tab) throws Exception {
        return (BillActivity) start(new Intent(RuntimeEnvironment.getApplication(), BillActivity.class).putExtra("tab_index", tab));
    }

    @Test
    public void listsUnsettledAndSettledBills() throws Exception {
        String owed = received();
        // The received order owes 75.00 for 30 jin, which is 2.50 a jin, so returning 2 jin gives
        // the 5.00 unsettled return checked below.
        askReturn(owed, 2);
        BillActivity a = bills(0);
        View shop = row(a, "鲜丰蔬菜批发");
        assertEquals("￥75.00", text(shop, R.id.total_arrearage_amount));
        assertEquals("￥5.00", text(shop, R.id.total_unsettled_return_amount));
        assertEquals("订单编号：", text(row(a, owed), R.id.biz_type));
        assertEquals("￥5.00", text(row(a, owed), R.id.total_unsettled_return_amount));
        // The return request gets its own row, keyed by the server's last return number and shown
        // as a negative amount.
        View ret = row(a, server.lastReturnNo());
        assertEquals("退换单号：", text(ret, R.id.biz_type));
        assertEquals("-￥5.00", text(ret, R.id.amount));

        String billNo = server.sellerBill(BUYER, 101);
        a = bills(1);
        View bill = row(a, billNo);
        assertEquals("待结算", text(bill, R.id.bill_status));
        // Tapping the status text starts the detail screen and passes the bill number as the
        // billNo extra.
        bill.findViewById(R.id.bill_status).performClick();
        assertEquals(billNo, next(a, BillDetailActivity.class).getIntent().getStringExtra("billNo"));
    }

    /** A bill to settle (20) is shown red with the pay button; once paid (30) it is settled and the button goes. */
    @Test
    public void paysABill() throws Exception {
        String owed = received();
        String billNo = server.sellerBill(BUYER, 101);
        BillDetailActivity a = (BillDetailActivity) start(new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class).putExtra("billNo", billNo));
        // The detail fills in after its request returns, so the status is awaited before any other
        // field is read.
        waitFor("the bill", () -> "待结算".equals(text(a.getWindow().getDecorView(), R.id.bill_status)));
        assertEquals("￥75.00", text(a.getWindow().getDecorView(), R.id.bill_amount));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.red), ((TextView) a.findViewById(R.id.bill_status)).getCurrentTextColor());
        assertEquals(owed, text(row(a, owed), R.id.biz_no));
        a.findViewById(R.id.btn).performClick();
        PayActivity pay = next(a, PayActivity.class);
        // Bills are paid with orderType 4; a single order paid from the list uses 1 and a main
        // order uses 3.
        assertEquals(4, pay.getIntent().getIntExtra("orderType", 0));
        // The order number and the amount are both awaited, because either may still be empty when
        // the payment screen opens.
        waitFor("the payment", () -> text(pay.getWindow().getDecorView(), R.id.tv_order_no).contains(billNo)
                && !text(pay.getWindow().getDecorView(), R.id.tv_pay_amount).isEmpty());
        assertEquals("¥75.0元", text(pay.getWindow().getDecorView(), R.id.tv_pay_amount));
        pay.findViewById(R.id.do_pay).performClick();
        server.markPaid(server.lastPayNo()); // the payment provider: the billing stand-in itself answers unpaid
        waitFor("the bill settled", () -> "已结算".equals(text(a.getWindow().getDecorView(), R.id.bill_status)));
        assertEquals(View.GONE, a.findViewById(R.id.btn).getVisibility());
        // Settling the bill also finishes the order it covers, moving it from 40 (awaiting
        // settlement) to 99.
        assertEquals(99, server.order(owed).getIntValue("order_status"));
    }
}
