/*
 * Exercises invoice applications and invoice headers. header() and headers() create and list
 * headers directly on the server. The tests then drive the invoice list, the invoice detail, the
 * header list and the header edit screens. Applying means ticking finished orders, choosing a
 * header in a dialog and confirming; the order's invoice_no on the server shows whether an
 * application went through. Tab 0 of the invoice screen holds orders that can be applied for, and
 * tab 1 holds the applications made.
 */
package com.quateto.mall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.InvoiceActivity;
import com.quateto.mall.activity.my.InvoiceDetailActivity;
import com.quateto.mall.activity.setting.InvoiceInfoActivity;
import com.quateto.mall.activity.setting.InvoiceInfoSetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Invoices: apply for one, the applied ones and their detail, invoice headers. */
public class InvoiceTest extends OrderCase {

    private InvoiceActivity invoices(int tab) throws Exception {
        return (InvoiceActivity) start(new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class).putExtra("tab_index", tab));
    }

    /** A header saved on the server as a second client: 1 normal VAT, 2 special VAT. */
    private int header(String company, int type) throws Exception {
        // Every field is filled, so the same header passes for either invoice type.
        JSONObject h = new JSONObject();
        h.put("user_type", 1);
        h.put("invoice_type", type);
        h.put("company_name", company);
        h.put("tax_id", "91321300MA1XYZ");
        h.put("registered_address", "宿迁市幸福路88号");
        h.put("phone", "0527-8888666");
        h.put("bank_name", "宿迁农商行");
        h.put("bank_account", "6228000011112222");
        call("POST", "invoice/set?token=" + token, h);
        // The new header's id is taken from the last list entry, which assumes new headers are
        // appended at the end.
        JSONArray all = headers();
        return all.getJSONObject(all.size() - 1).getIntValue("id");
    }

    private JSONArray headers() throws Exception {
        // user_type=1 matches the user_type that header() saves.
        return call("GET", "invoice/list?user_type=1&token=" + token, null).getJSONArray("result");
    }

    private InvoiceInfoActivity titles() throws Exception {
        return (InvoiceInfoActivity) start(new Intent(RuntimeEnvironment.getApplication(), InvoiceInfoActivity.class));
    }

    @Test
    public void appliesForAnInvoice() throws Exception {
        String no = finished();
        header("宿迁演示餐饮有限公司", 1);
        InvoiceActivity a = invoices(0);
        row(a, no).findViewById(R.id.cb).performClick();
        a.findViewById(R.id.btn).performClick();
        // The header dialog fills after a server call, so it is awaited; type 1 headers are
        // labelled (增普).
        waitFor("the headers", () -> dialogShows("(增普)"));
        // clickInDialog matches exactly, so the label must include its two spaces and the trailing
        // check mark.
        clickInDialog("(增普)宿迁演示餐饮有限公司  ✓");
        assertTrue(dialogShows("确定要申请开票吗"));
        clickInDialog("确定");
        waitFor("开票申请已提交", () -> "开票申请已提交".equals(lastToast()));
        View applied = row(a, "待开票");
        assertEquals("￥75.00", text(applied, R.id.invoice_amount));
        assertEquals("鲜丰蔬菜批发", text(applied, R.id.shop_name));
        // Applying gives the order an invoice_no, and the applied row shows that same number.
        assertEquals(server.order(no).getString("invoice_no"), text(applied, R.id.invoice_no));
    }

    @Test
    public void viewsAnAppliedInvoice() throws Exception {
        String no = finished();
        JSONObject apply = new JSONObject();
        apply.put("invoice_info_id", header("宿迁演示餐饮有限公司", 2));
        // shop_orders groups order numbers by shop; here it holds the one finished order from shop
        // 101.
        apply.put("shop_orders", JSONArray.parseArray("[{\"shop_no\":101,\"order_nos\":[" + no + "]}]"));
        call("POST", "invoice/apply?token=" + token, apply);
        InvoiceActivity list = invoices(1);
        row(list, "待开票").findViewById(R.id.body).performClick();
        InvoiceDetailActivity a = next(list, InvoiceDetailActivity.class);
        View shown = a.getWindow().getDecorView();
        // A type 2 header is shown as 增值税专用发票, and its bank details appear on the detail screen.
        assertEquals("增值税专用发票", text(shown, R.id.invoice_type));
        assertEquals("宿迁演示餐饮有限公司", text(shown, R.id.company_name));
        assertEquals("宿迁农商行", text(shown, R.id.bank_name));
        assertEquals("￥75.00", text(row(a, no), R.id.invoice_amount));
    }

    /** Orders not finished can't be picked; nothing picked, no header, or a header gone (700102) each stop the application. */
    @Test
    public void applyingNeedsOrdersAndAHeader() throws Exception {
        String owed = received();
        String done = finished();
        InvoiceActivity a = invoices(0);
        View notYet = row(a, owed);
        // An unfinished order gets a zero-width checkbox, so it cannot be ticked, and its row
        // shows the reason instead.
        assertEquals(0, notYet.findViewById(R.id.cb).getLayoutParams().width);
        assertEquals("不可开票原因：交易完成后才能开票", text(notYet, R.id.reason));
        // With nothing ticked, pressing apply stops at a toast before any request is sent.
        a.findViewById(R.id.btn).performClick();
        assertEquals("请选择需要开票的订单", lastToast());

        row(a, done).findViewById(R.id.cb).performClick();
        a.findViewById(R.id.btn).performClick();
        // When no header exists yet, the screen sends the user on to header setup.
        waitFor("请先设置开票抬头", () -> "请先设置开票抬头".equals(lastToast()));
        assertEquals(InvoiceInfoSetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        int id = header("宿迁演示餐饮有限公司", 1);
        a.findViewById(R.id.btn).performClick();
        waitFor("the headers", () -> dialogShows("(增普)"));
        clickInDialog("(增普)宿迁演示餐饮有限公司  ✓");
        // The header is deleted after it is chosen but before the confirm, so the application
        // fails and the screen opens header setup again.
        call("DELETE", "invoice/del/" + id + "?token=" + token, null);
        clickInDialog("确定");
        waitFor("the header screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(InvoiceInfoSetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // No invoice_no shows that the failed application left the order untouched.
        assertEquals(null, server.order(done).getString("invoice_no"));
    }

    @Test
    public void listsInvoiceHeaders() throws Exception {
        // These tests place no order, so they log in directly to get a token.
        token = login().getString("token");
        header("宿迁演示餐饮有限公司", 1);
        header("幸福路餐饮店", 2);
        InvoiceInfoActivity a = titles();
        assertEquals("增值税普通发票", text(row(a, "宿迁演示餐饮有限公司"), R.id.invoice_type));
        assertEquals("增值税专用发票", text(row(a, "幸福路餐饮店"), R.id.invoice_type));
        assertEquals("91321300MA1XYZ", text(row(a, "幸福路餐饮店"), R.id.tax_id));
    }

    @Test
    public void addsAndEditsAHeader() throws Exception {
        token = login().getString("token");
        InvoiceInfoActivity list = titles();
        list.findViewById(R.id.btn).performClick();
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        InvoiceInfoSetActivity a = (InvoiceInfoSetActivity) start(add);
        // Choosing the special VAT type makes the address and bank fields required, so the first
        // save stops at the address prompt.
        a.findViewById(R.id.incoice_vat).performClick();
        ((EditText) a.findViewById(R.id.company_name)).setText("宿迁演示餐饮有限公司");
        ((EditText) a.findViewById(R.id.vat)).setText("91321300MA1XYZ");
        a.findViewById(R.id.btn).performClick();
        assertEquals("请输入注册地址", lastToast());
        ((EditText) a.findViewById(R.id.my_address)).setText("宿迁市幸福路88号");
        ((EditText) a.findViewById(R.id.my_phone)).setText("0527-8888666");
        ((EditText) a.findViewById(R.id.my_bank)).setText("宿迁农商行");
        ((EditText) a.findViewById(R.id.my_account)).setText("6228000011112222");
        a.findViewById(R.id.btn).performClick();
        // Saving finishes the screen; its result is then passed back to the list by hand so the
        // list reloads.
        waitFor("saved", () -> a.isFinishing());
        shadowOf(list).receiveResult(add, shadowOf(a).getResultCode(), null);
        View row = row(list, "宿迁演示餐饮有限公司");
        assertEquals("增值税专用发票", text(row, R.id.invoice_type));
        assertEquals("宿迁农商行", headers().getJSONObject(0).getString("bank_name"));

        row.findViewById(R.id.item).performClick();
        // Tapping a header row opens a dialog offering 修改 (edit) and 删除 (delete).
        clickInDialog("修改");
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        InvoiceInfoSetActivity e = (InvoiceInfoSetActivity) start(edit);
        // The edit screen opens with the saved header's values already filled in.
        assertEquals("91321300MA1XYZ", ((EditText) e.findViewById(R.id.vat)).getText().toString());
        assertEquals("宿迁农商行", ((EditText) e.findViewById(R.id.my_bank)).getText().toString());
        ((EditText) e.findViewById(R.id.company_name)).setText("宿迁演示餐饮集团");
        e.findViewById(R.id.btn).performClick();
        waitFor("saved", () -> e.isFinishing());
        shadowOf(list).receiveResult(edit, shadowOf(e).getResultCode(), null);
        assertNotNull(row(list, "宿迁演示餐饮集团"));
        // Editing updates the header in place, so exactly one header remains.
        assertEquals(1, headers().size());
        JSONObject saved = headers().getJSONObject(0); // the edit keeps the special header's type and bank details
        assertEquals(2, saved.getIntValue("invoice_type"));
        assertEquals("宿迁农商行", saved.getString("bank_name"));
    }

    @Test
    public void deletesAHeader() throws Exception {
        token = login().getString("token");
        header("宿迁演示餐饮有限公司", 1);
        InvoiceInfoActivity a = titles();
        row(a, "宿迁演示餐饮有限公司").findViewById(R.id.item).performClick();
        clickInDialog("删除");
        // The first 删除 chooses the action and the second confirms it in a follow-up dialog.
        clickInDialog("删除");
        waitFor("发票抬头删除成功", () -> "发票抬头删除成功".equals(lastToast()));
        // Once deleted, the row disappears from the list and the server holds no headers.
        assertEquals(null, find(a.getWindow().getDecorView(), "宿迁演示餐饮有限公司"));
        assertEquals(0, headers().size());
    }
}
