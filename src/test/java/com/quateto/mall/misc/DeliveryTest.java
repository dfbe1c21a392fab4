/*
 * Exercises delivery notes end to end against the test server. Each test places an order through
 * the API, has the seller ship it, and then works on the resulting note through
 * ReceiveDeliveryActivity and DeliveryDetailActivity. shipped sets the shared token and orderNo
 * fields, which line and the confirmation checks read, so shipped must run first in every test.
 * Views repeat once per goods row and are picked by position: index 0 is the 30 of sku 3001, index
 * 1 the 3 of sku 3002. Later tests cover photos, scanning, confirming with or without a signature,
 * and reading a weight from a Bluetooth scale.
 */
package com.quateto.mall.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.activity.BluetoothConnectActivity;
import com.quateto.mall.activity.DeliveryDetailActivity;
import com.quateto.mall.activity.NormalHeadAcitivity;
import com.quateto.mall.activity.ReceiveDeliveryActivity;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.widget.PaintActivity;
import com.quateto.mall.yard.YardService;
import com.quateto.mall.yard.YardUtil;
import com.skateboard.zxinglib.CaptureActivity;

import java.io.File;
import java.io.PipedOutputStream;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Delivery notes: list, detail, received quantities, photos, scanning and confirming receipt. */
public class DeliveryTest extends MiscCase {
    /**
     * Both are overwritten by each shipped() call, so they describe the most recent order.
     */
    private String token;
    private String orderNo;

    /** An order of shop 101 (30 斤 上海青 sold by weight, 3 箱 上海青), shipped by the seller: its delivery note number. */
    private String shipped() throws Exception {
        token = login().getString("token");
        // sku 3001 is ordered as 30 and sku 3002 as 3; these totals show up later as "0/30" and as
        // the limit that a received quantity of 4 exceeds.
        JSONObject order = JSON.parseObject("{\"shop_no\":101,\"delivery_type\":20,\"pay_type\":10,"
                + "\"goods\":[{\"sku_no\":3001,\"booking_quantity\":30},{\"sku_no\":3002,\"booking_quantity\":3}]}");
        order.put("token", token);
        orderNo = call("POST", "order", order).getJSONObject("result").getString("order_no");
        server.sellerShip(orderNo);
        // After shipping, the first entry of the receive list is taken as this order's note.
        return call("GET", "order/receive/list/10-1?token=" + token, null).getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("delivery_no");
    }

    /** A goods line of the note as the server holds it. */
    private JSONObject line(String no, int i) throws Exception {
        return call("GET", "order/receive/detail/" + no + "?token=" + token, null).getJSONObject("result").getJSONArray("goods").getJSONObject(i);
    }

    /** The note's screen, opened with DeliveryDetailActivity's own starter as the list rows do. */
    private DeliveryDetailActivity open(String no) throws Exception {
        // A bare Activity acts as caller, so the starter's intent can be taken by next(), which
        // builds the detail screen from it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DeliveryDetailActivity.startActivity(caller, no);
        DeliveryDetailActivity a = next(caller, DeliveryDetailActivity.class);
        // The 商品名称 label appears once the goods rows are filled.
        waitFor("the goods of the note", () -> texts(a).contains("商品名称"));
        return a;
    }

    private static View nth(Activity a, int id, int i) {
        // Views with the same id repeat once per goods row, so i selects the row in layout order.
        return all(a.getWindow().getDecorView(), id).get(i);
    }

    /** Adds a receive record to goods line i with the quantity typed, and saves it. */
    private static void receive(Activity a, int i, String quantity) {
        // Adding a record opens an editable entry in that row's record list; the first match of
        // each id in the list is taken as that entry.
        click(nth(a, R.id.txt_add_record, i));
        EditText edit = (EditText) all(nth(a, R.id.recycler_record, i), R.id.edit_receive_count).get(0);
        edit.setText(quantity);
        click(all(nth(a, R.id.recycler_record, i), R.id.txt_save).get(0));
    }

    private static void waitToast(String toast) {
        waitFor(toast, () -> toast.equals(lastToast()));
    }

    @Test
    public void theListOpensTheNoteWithItsGoods() throws Exception {
        String no = shipped();
        Activity home = myPage();
        click(first(home, R.id.relative_receive)); // the row shows only in the xyzc builds; its listener is the same
        Activity list = next(home, ReceiveDeliveryActivity.class);
        waitFor("the note", () -> texts(list).contains("配送单号：" + no));
        assertTrue(texts(list).contains("配送员：李师傅"));

        click(first(list, R.id.content_wrapper));
        DeliveryDetailActivity detail = next(list, DeliveryDetailActivity.class);
        waitFor("the goods", () -> texts(detail).contains("已收/总量：0/30"));
        String shown = texts(detail);
        // The whole screen text is the failure message. The sold-by-weight sku shows 千克 and the
        // other 箱.
        assertTrue(shown, shown.contains("配送单号：" + no) && shown.contains("未收货") && shown.contains("规格：千克") && shown.contains("规格：箱"));
    }

    @Test
    public void theTabsFilterByReceiveStatusAndAConfirmedNoteLeavesTheList() throws Exception {
        String a = shipped();
        String b = shipped();
        // A record of 1 on sku 3002 puts note b into receiving, so it must leave the first tab and
        // appear under the second.
        JSONObject record = JSON.parseObject("{\"spec_no\":\"3002\",\"quantity\":1}");
        record.put("delivery_no", b);
        record.put("token", token);
        call("POST", "order/receive/add", record);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReceiveDeliveryActivity.startActivity(caller);
        ReceiveDeliveryActivity list = next(caller, ReceiveDeliveryActivity.class);
        waitFor("the unreceived notes", () -> texts(list).contains("配送单号：" + a));
        assertFalse(texts(list).contains("配送单号：" + b));
        TabLayout tabs = first(list, R.id.tab_layout);
        tabs.getTabAt(1).select();
        waitFor("the notes being received", () -> texts(list).contains("配送单号：" + b));
        assertFalse(texts(list).contains("配送单号：" + a));

        tabs.getTabAt(0).select();
        waitFor("the unreceived notes", () -> texts(list).contains("配送单号：" + a));
        DeliveryDetailActivity detail = open(a);
        click(first(detail, R.id.txt_confirm));
        // Skipping the signature confirms note a; the list underneath must then reload without it.
        tap(ShadowDialog.getLatestDialog(), "跳过");
        waitFor("the list reloaded", () -> !texts(list).contains("配送单号：" + a));
    }

    @Test
    public void aReceivedQuantityIsSavedAndDeleted() throws Exception {
        String no = shipped();
        DeliveryDetailActivity a = open(no);
        // 12.5 of 30 moves the note to 收货中 and is stored as the first goods line's
        // received_quantity.
        receive(a, 0, "12.5");
        waitFor("the record saved", () -> texts(a).contains("已收/总量：12.5/30"));
        assertEquals("添加成功", lastToast());
        assertEquals("收货中", ((TextView) first(a, R.id.txt_delivery_status)).getText().toString());
        assertEquals("12.5", line(no, 0).getString("received_quantity"));

        // Deleting the only record takes the shown count back to 0 and leaves receive_records
        // empty.
        click(all(nth(a, R.id.recycler_record, 0), R.id.txt_delete).get(0));
        waitFor("the record deleted", () -> texts(a).contains("已收/总量：0/30"));
        assertEquals("删除成功", lastToast());
        assertTrue(line(no, 0).getJSONArray("receive_records").isEmpty());
    }

    @Test
    public void noQuantityOrMoreThanDeliveredIsRefused() throws Exception {
        String no = shipped();
        DeliveryDetailActivity a = open(no);
        // An empty quantity is refused with a toast before anything is sent; the same entry stays
        // open for the next value.
        receive(a, 1, "");
        assertEquals("请输入数量", lastToast());
        EditText edit = (EditText) all(nth(a, R.id.recycler_record, 1), R.id.edit_receive_count).get(0);
        edit.setText("4"); // 3 箱 were delivered
        click(all(nth(a, R.id.recycler_record, 1), R.id.txt_save).get(0));
        // This refusal arrives asynchronously, hence the wait; no record is kept.
        waitToast("收货数量超过发货数量");
        assertTrue(line(no, 1).getJSONArray("receive_records").isEmpty());
    }

    @Test
    public void aReceiptPhotoIsAttachedAndRemoved() throws Exception {
        String no = shipped();
        DeliveryDetailActivity a = open(no);
        receive(a, 1, "3");
        // The photo button shows only once the record is saved.
        waitFor("the record saved", () -> texts(a).contains("+ 添加图片"));

        tap(a, "+ 添加图片");
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(find(sheet.getWindow().getDecorView(), "从相册选择"));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BaseActivity.PHOTO_REQUEST_GALLERY, pick.requestCode);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        // Only the upload and the image count are checked, so three bytes are enough for the file.
        Files.write(photo.toPath(), new byte[]{1, 2, 3}); // the gallery's picture
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitToast("上传成功");
        assertEquals(1, line(no, 1).getJSONArray("receive_records").getJSONObject(0).getJSONArray("imgs").size());
        // The delete icon becomes visible only after the uploaded photo is attached to the record.
        waitFor("the photo shown", () -> all(nth(a, R.id.recycler_record, 1), R.id.img_delete).stream().anyMatch(v -> v.getVisibility() == View.VISIBLE));

        click(all(nth(a, R.id.recycler_record, 1), R.id.img_delete).get(0));
        waitToast("删除成功");
        assertTrue(line(no, 1).getJSONArray("receive_records").getJSONObject(0).getJSONArray("imgs").isEmpty());
    }

    @Test
    public void aScannedCodeMarksItsGoods() throws Exception {
        DeliveryDetailActivity a = open(shipped());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(first(a, R.id.nha_img_scan));
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(NormalHeadAcitivity.SCAN_REQUEST_CODE, scan.requestCode);

        // This barcode selects the goods at index 1: its view_select mark is shown and the mark at
        // index 0 is hidden.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.KEY_DATA, "6900000030027"));
        idle();
        assertEquals(View.GONE, nth(a, R.id.view_select, 0).getVisibility());
        assertEquals(View.VISIBLE, nth(a, R.id.view_select, 1).getVisibility());

        // a picking code names the SKU; an unknown barcode and an empty scan keep the mark; a cancelled scan does nothing
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.KEY_DATA, "{\"sku_no\":\"3001\",\"picking_no\":\"P1\"}"));
        idle();
        assertEquals(View.VISIBLE, nth(a, R.id.view_select, 0).getVisibility());
        assertEquals(View.GONE, nth(a, R.id.view_select, 1).getVisibility());
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.KEY_DATA, "123"));
        assertEquals("不存在该商品", lastToast());
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent());
        assertEquals("未识别到商品", lastToast());
        // A cancelled scan with no data leaves the mark set by the picking code in place.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(View.VISIBLE, nth(a, R.id.view_select, 0).getVisibility());
    }

    @Test
    public void receiptConfirmedWithoutSignatureCarriesTheQuantitiesToTheOrder() throws Exception {
        String no = shipped();
        DeliveryDetailActivity a = open(no);
        // 28.5 of 30 is received on the first line and nothing on the second. After confirming,
        // the order must carry 28.5 and 0.0, and order_status 40.
        receive(a, 0, "28.5");
        waitFor("the record saved", () -> texts(a).contains("已收/总量：28.5/30"));

        click(first(a, R.id.txt_confirm));
        tap(ShadowDialog.getLatestDialog(), "跳过");
        waitFor("the note received", () -> texts(a).contains("已收货"));
        assertEquals("收货完成", lastToast());
        // Once the note is received, the confirm button is hidden.
        assertEquals(View.GONE, first(a, R.id.txt_confirm).getVisibility());
        JSONObject order = server.order(orderNo);
        assertEquals(40, order.getIntValue("order_status"));
        assertEquals("28.5", order.getJSONArray("goods").getJSONObject(0).getString("received_quantity"));
        assertEquals("0.0", order.getJSONArray("goods").getJSONObject(1).getString("received_quantity"));
    }

    @Test
    public void receiptConfirmedWithASignatureShowsIt() throws Exception {
        String no = shipped();
        DeliveryDetailActivity a = open(no);
        click(first(a, R.id.txt_confirm));
        // Choosing 签名 does not confirm at once; it starts the signature pad for a result with
        // request code 41.
        tap(ShadowDialog.getLatestDialog(), "签名");
        ShadowActivity.IntentForResult sign = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(41, sign.requestCode);

        PaintActivity pad = (PaintActivity) start(sign.intent);
        click(first(pad, R.id.txt_save));
        assertEquals("请先签名", lastToast());
        View paper = first(pad, R.id.img_paint);
        long t = SystemClock.uptimeMillis();
        // A down event at x 20 followed by moves to 60 and 120, with y at 40, 50 and 60, draws one
        // stroke. Clear wipes it, so the next save is refused again; after the stroke is drawn a
        // second time, the save succeeds.
        int[] xs = {20, 60, 120};
        for (int i = 0; i < xs.length; i++) {
            paper.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i], 40 + i * 10, 0));
        }
        click(first(pad, R.id.txt_clear));
        click(first(pad, R.id.txt_save));
        assertEquals("请先签名", lastToast());
        for (int i = 0; i < xs.length; i++) {
            paper.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i], 40 + i * 10, 0));
        }
        click(first(pad, R.id.txt_save));
        assertTrue(pad.isFinishing());
        Intent result = shadowOf(pad).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());

        // The pad's result goes back to the detail screen, which confirms the note; afterwards the
        // note's sign field must hold an uploaded image path.
        shadowOf(a).receiveResult(sign.intent, Activity.RESULT_OK, result);
        waitFor("the note received", () -> texts(a).contains("已收货"));
        assertTrue(texts(a).contains("收货人签名"));
        String key = call("GET", "order/receive/detail/" + no + "?token=" + token, null).getJSONObject("result").getString("sign");
        assertTrue(key, key.contains("/img/orderimg-"));

        Dialog before = ShadowDialog.getLatestDialog();
        click(first(a, R.id.img_sign)); // the signature zoomed
        // The zoomed signature opens in a new dialog, not the one shown before.
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theScaleIsFoundConnectedAndItsWeightRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String no = shipped();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = myPage();
        click(first(home, R.id.relative_bluetooth)); // shown in the xyzc builds only, like the receive row
        BluetoothConnectActivity a = next(home, BluetoothConnectActivity.class);

        // the host's Bluetooth (a device, stood in for by Robolectric): discovery finds the scale
        String address = "00:11:22:33:44:55";
        // Under Robolectric, getRemoteDevice returns a shadowed device whose name can be set.
        BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(scale).setName("XK3190");
        // The three broadcasts replay one discovery run in order: started, one device found,
        // finished.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, scale));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        waitFor("the scale listed", () -> texts(a).contains("设备名称：XK3190"));

        // binding YardService for the device tapped answers with the service's binder, as the system would
        Intent bind = new Intent(app, YardService.class).putExtra(YardService.DEVICE_ADDRESS, address);
        // The service is built and created by hand so its binder can be registered for the
        // activity's bindService call; onUnbind is therefore called directly at the end.
        YardService service = Robolectric.buildService(YardService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, YardService.class), service.onBind(bind));
        click(first(a, R.id.content_wrapper));
        waitFor("connected", () -> texts(a).contains("连接状态：已连接-XK3190"));
        // After connecting, the device's address is saved in preferences.
        assertTrue(SPUtil.getBluetoothDevice().contains(address));

        // the scale sends its reading (12.50 kg, digits reversed, frames split by '=')
        PipedOutputStream scaleOut = shadowOf(scale.createRfcommSocketToServiceRecord(UUID.fromString(YardUtil.SerialPortServiceClass_UUID))).getInputStreamFeeder();
        for (int i = 0; i < 10; i++) scaleOut.write("=05.21000".getBytes());
        scaleOut.flush();

        DeliveryDetailActivity d = open(no);
        click(nth(d, R.id.txt_add_record, 0));
        TextView read = (TextView) all(nth(d, R.id.recycler_record, 0), R.id.txt_read_weight).get(0);
        assertEquals(View.VISIBLE, read.getVisibility());
        EditText edit = (EditText) all(nth(d, R.id.recycler_record, 0), R.id.edit_receive_count).get(0);
        // The read is retried inside the wait because frames reach the reader asynchronously; a
        // successful read fills the quantity field with 12.5.
        waitFor("the weight read", () -> {
            read.performClick();
            return "12.5".equals(edit.getText().toString());
        });

        // The connection screen is still alive under the detail screen, so it can disconnect the
        // scale and show 未连接.
        click(first(a, R.id.txt_disconnect));
        waitFor("disconnected", () -> texts(a).contains("连接状态：未连接"));
        service.onUnbind(bind);
    }
}
