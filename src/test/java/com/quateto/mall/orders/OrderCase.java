package com.quateto.mall.orders;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.MallTestCase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shared steps of the order tests: orders placed through the server as a second client and moved on by the seller. */
public abstract class OrderCase extends MallTestCase {
    protected String token;

    /** Logs the buyer in and places a cash-on-delivery pickup order of 30 jin of 上海青 (3001) at shop 101 (status 10). */
    protected String placed() throws Exception {
        return placed(101, 3001, "30", 10);
    }

    /** An order placed for pickup; pay type 10 cash on delivery (status 10), 30 paid in full beforehand (status 11). */
    protected String placed(int shopNo, int sku, String quantity, int payType) throws Exception {
        if (token == null) token = login().getString("token");
        JSONObject line = new JSONObject();
        line.put("sku_no", sku);
        line.put("booking_quantity", quantity);
        JSONArray goods = new JSONArray();
        goods.add(line);
        JSONObject body = new JSONObject();
        body.put("shop_no", shopNo);
        body.put("delivery_type", 20);
        body.put("pay_type", payType);
        body.put("goods", goods);
        JSONObject answer = call("POST", "order?token=" + token, body);
        if (answer.getIntValue("code") != 0) throw new AssertionError(answer.toJSONString());
        return answer.getJSONObject("result").getString("order_no");
    }

    /** An order the seller has shipped (status 30). */
    protected String shipped() throws Exception {
        String no = placed();
        server.sellerShip(no);
        return no;
    }

    /** An order received in full and awaiting settlement (status 40). */
    protected String received() throws Exception {
        String no = shipped();
        JSONObject answer = call("PUT", "order/buyer/confirm?token=" + token + "&order_no=" + no, new JSONObject());
        if (answer.getIntValue("code") != 0) throw new AssertionError(answer.toJSONString());
        return no;
    }

    /** An order received and paid in full (status 99, awaiting evaluation). */
    protected String finished() throws Exception {
        String no = received();
        call("GET", "order/pay/" + no + "?token=" + token, null);
        server.markPaid(server.lastPayNo());
        return no;
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    protected static TextView find(View root, String text) {
        return find(root, text, false);
    }

    private static TextView find(View root, String text, boolean exact) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static TextView waitText(android.app.Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> find(a.getWindow().getDecorView(), text) != null);
        return find(a.getWindow().getDecorView(), text);
    }

    /** Clicks the view showing the given text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog to click \"" + text + "\" in");
        TextView v = find(d.getWindow().getDecorView(), text, true);
        if (v == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        v.performClick();
        idle();
    }

    /** The row view of a list (RecyclerView child) that shows the given text. */
    protected static View row(android.app.Activity a, String text) {
        View v = waitText(a, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
