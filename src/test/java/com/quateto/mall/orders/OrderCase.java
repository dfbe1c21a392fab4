package com.quateto.mall.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.MallTestCase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** An order of which only a part of the 30 jin arrived; the rest goes back at receipt (return type 1 refund, 2 exchange). */
    protected String receivedPartly(int quantity, int returnType) throws Exception {
        String no = shipped();
        JSONObject body = new JSONObject();
        body.put("order_no", no);
        body.put("received_goods", JSONArray.parseArray("[{\"sku_no\":3001,\"received_quantity\":" + quantity + ",\"return_type\":" + returnType + "}]"));
        JSONObject answer = call("PUT", "order/buyer/confirm?token=" + token, body);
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

    /** Asks the server, as a second client, to take back a quantity of 上海青 of an order (a refund); answers its envelope. */
    protected JSONObject askReturn(String orderNo, int quantity) throws Exception {
        JSONObject body = new JSONObject();
        body.put("order_no", orderNo);
        body.put("remark", "烂叶");
        body.put("return_goods", JSONArray.parseArray("[{\"sku_no\":3001,\"return_quantity\":" + quantity + ",\"return_type\":1}]"));
        return call("POST", "order/return?token=" + token, body);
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

    protected static TextView waitText(Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> find(a.getWindow().getDecorView(), text) != null);
        return find(a.getWindow().getDecorView(), text);
    }

    /** Whether the dialog shown last is showing the given text. */
    protected static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view showing the given text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog to click \"" + text + "\" in (last toast: " + lastToast() + ")");
        TextView v = find(d.getWindow().getDecorView(), text, true);
        if (v == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        v.performClick();
        idle();
    }

    /** The row view of a list (RecyclerView child) that shows the given text. */
    protected static View row(Activity a, String text) {
        View v = waitText(a, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Photo picking is a device step: the user taps a photo slot and chooses the gallery, which answers with a picked
     * file's uri; no crop screen is installed, so the screen takes the picture as it is and uploads it.
     */
    protected static void pickPhoto(Activity a, View slot) throws Exception {
        File picked = new File(a.getCacheDir(), "picked-" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        slot.performClick();
        clickInDialog("从相册选择");
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
    }

    /** The adapter of the given type of a list shown under the activity (one page of a tab screen). */
    protected static Object adapterOf(Activity a, Class<?> type) {
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(a.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof RecyclerView && type.isInstance(((RecyclerView) v).getAdapter())) {
                return ((RecyclerView) v).getAdapter();
            }
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no list with a " + type.getSimpleName());
    }
}
