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

    /** Whether the dialog shown last is showing the given text. */
    protected static boolean dialogShows(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view showing the given text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog to click \"" + text + "\" in (last toast: " + lastToast() + ")");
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

    /**
     * Photo picking is a device step: the user taps a photo slot and chooses the gallery, which answers with a picked
     * file's uri; no crop screen is installed, so the screen takes the picture as it is and uploads it.
     */
    protected static void pickPhoto(android.app.Activity a, View slot) throws Exception {
        java.io.File picked = new java.io.File(a.getCacheDir(), "picked-" + System.nanoTime() + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // FileProvider keeps the roots it found first (those of an earlier test's files) in a static cache
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        slot.performClick();
        clickInDialog("从相册选择");
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
    }

    /** The adapter of the given type of a list shown under the activity (one page of a tab screen). */
    protected static Object adapterOf(android.app.Activity a, Class<?> type) {
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(a.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof android.support.v7.widget.RecyclerView && type.isInstance(((android.support.v7.widget.RecyclerView) v).getAdapter())) {
                return ((android.support.v7.widget.RecyclerView) v).getAdapter();
            }
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no list with a " + type.getSimpleName());
    }
}
