/*
 * Checks the buyer's address screens against the server replacement, both by what the screens show
 * and by what the server then holds. Each test logs the seeded buyer in first, so the screens'
 * requests carry its token. openList reaches the list through settings and waits for an exact row
 * count, and addresses reads the server's list directly. pickOnMap completes the map round trip by
 * starting the requested MapActivity, tapping its first place and handing that result back to the
 * form. The seeded data hold one address, so a list opened without additions expects one row.
 */
package com.quateto.mall.account;

import static com.quateto.mall.account.Ui.click;
import static com.quateto.mall.account.Ui.rows;
import static com.quateto.mall.account.Ui.text;
import static com.quateto.mall.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.MallTestCase;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.MySettingActivity;
import com.quateto.mall.activity.setting.AddAddressActivity;
import com.quateto.mall.activity.setting.ChooseAddressActivity;
import com.quateto.mall.activity.setting.MapActivity;
import com.quateto.mall.activity.setting.ModifyAddressActivity;
import com.quateto.mall.activity.setting.MyAddressActivity;
import com.quateto.mall.model.Location;
import com.quateto.mall.util.SPUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The buyer's addresses: the list, adding, editing, the default, deleting, picking one for an order, the map screen. */
public class AddressTest extends MallTestCase {

    /**
     * Waiting for the exact count, not just any rows, makes sure the list shown already includes
     * addresses added through the server beforehand.
     */
    private MyAddressActivity openList(int rows) throws Exception {
        login();
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(settings, R.id.my_address);
        MyAddressActivity a = next(settings, MyAddressActivity.class);
        waitFor("the addresses", () -> rows(a, R.id.buyer_name).size() == rows);
        return a;
    }

    /**
     * Uses the token SPUtil keeps, so it must follow login; the tests index the array by position,
     * in the server's order.
     */
    private JSONArray addresses() throws Exception {
        return call("GET", "buyer/address/list?token=" + SPUtil.getToken(), null).getJSONArray("result");
    }

    /** The list from settings, "新增", a place picked on the map screen, saved; the list shows both. */
    @Test
    public void addAddressFromTheList() throws Exception {
        MyAddressActivity list = openList(1);
        assertEquals("江苏省宿迁市宿城区幸福街道幸福路88号", text(rows(list, R.id.buyer_name).get(0), R.id.buyer_city));
        list.findViewById(R.id.topbar_right_add_button).performClick();
        AddAddressActivity add = next(list, AddAddressActivity.class);
        type(add, R.id.contacts, "李师傅");
        type(add, R.id.contacts_phone, "13912345678");
        // the device's location fix, as MapUtil keeps it
        SPUtil.saveCurrentLocation(new Location("项里小区", "宿城区项王路2号", 33.94, 118.28));
        click(add, R.id.xyCoord);
        pickOnMap(add);
        assertEquals("项里小区", text(add, R.id.adress));
        type(add, R.id.address, "项王路2号3栋");
        save(add, add::isFinishing);
        assertEquals(add.getString(R.string.save), lastToast());
        // The new address is the second entry after the seeded one; its coordinate is the stored
        // fix's latitude and longitude joined by a comma.
        JSONObject saved = addresses().getJSONObject(1);
        assertEquals("李师傅", saved.getString("contacts"));
        assertEquals("33.94,118.28", saved.getString("coordinate"));
        assertEquals("项王路2号3栋", saved.getString("address"));
        // Pausing and resuming the list, as coming back to it would, is what the wait below relies
        // on to see the new row.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitFor("both addresses", () -> rows(list, R.id.buyer_name).size() == 2);
        assertEquals("李师傅", text(rows(list, R.id.buyer_name).get(1), R.id.buyer_name));
    }

    /** Make the second address the default, then delete the other one; the default can't be deleted. */
    @Test
    public void setDefaultThenDelete() throws Exception {
        login();
        // Added through the server before the list opens, so openList waits for two rows.
        call("POST", "buyer/address?token=" + SPUtil.getToken(), new JSONObject().fluentPut("contacts", "李师傅")
                .fluentPut("contacts_phone", "13912345678").fluentPut("address", "项王路2号"));
        MyAddressActivity list = openList(2);
        rows(list, R.id.buyer_name).get(1).findViewById(R.id.buyer_address_default).performClick();
        // Setting the default moves that row to the top of the screen, which the wait checks with
        // the toast; on the server it stays the second entry, now with is_default 1.
        waitFor("the new default", () -> "设置成功".equals(lastToast()) && rows(list, R.id.buyer_name).size() == 2 && text(rows(list, R.id.buyer_name).get(0), R.id.buyer_name).equals("李师傅"));
        assertEquals(1, addresses().getJSONObject(1).getIntValue("is_default"));
        // The top row is now the default, so its delete is refused with a toast; deleting the
        // other row asks for confirmation in a dialog first.
        rows(list, R.id.buyer_name).get(0).findViewById(R.id.btn_delete).performClick();
        assertEquals("默认地址不允许删除", lastToast());
        rows(list, R.id.buyer_name).get(1).findViewById(R.id.btn_delete).performClick();
        assertTrue(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除该收货地址？") != null);
        Ui.pick("确定");
        waitFor("the delete", () -> "删除成功".equals(lastToast()) && rows(list, R.id.buyer_name).size() == 1);
        assertEquals("李师傅", addresses().getJSONObject(0).getString("contacts"));
        assertEquals(1, addresses().size());
    }

    /** Edit a row; the change is saved and the list comes back. */
    @Test
    public void editAddress() throws Exception {
        MyAddressActivity list = openList(1);
        rows(list, R.id.buyer_name).get(0).findViewById(R.id.btn_edit).performClick();
        ModifyAddressActivity edit = next(list, ModifyAddressActivity.class);
        // Prefilled from the row; only contacts changes, so province and coordinate must come back
        // from the server unchanged.
        assertEquals("幸福路88号", text(edit, R.id.address));
        type(edit, R.id.contacts, "赵经理");
        click(edit, R.id.brn_save);
        waitFor("the change", edit::isFinishing);
        assertEquals("修改成功", lastToast());
        // On finishing, the edit screen starts the list again; next checks that and sets it up.
        next(edit, MyAddressActivity.class);
        JSONObject a = addresses().getJSONObject(0);
        assertEquals("赵经理", a.getString("contacts"));
        assertEquals("江苏省", a.getString("province"));
        assertEquals("33.952100,118.297600", a.getString("coordinate"));
    }

    /** The order screen's address picker answers the tapped address. */
    @Test
    public void chooseAddressForAnOrder() throws Exception {
        login();
        // With flag "order", tapping a row's choose_address finishes the screen at once with
        // RESULT_OK and the row as an extra, so no wait is needed.
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), ChooseAddressActivity.class).putExtra("flag", "order"));
        waitFor("the addresses", () -> rows(a, R.id.buyer_name).size() == 1);
        rows(a, R.id.buyer_name).get(0).findViewById(R.id.choose_address).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JSONObject chosen = (JSONObject) shadowOf(a).getResultIntent().getSerializableExtra("address");
        assertEquals("幸福路88号", chosen.getString("address"));
    }

    /** Adding from an order: a wrong mobile is refused, then the saved address is handed back to the order screen. */
    @Test
    public void addAddressForAnOrder() throws Exception {
        login();
        AddAddressActivity add = (AddAddressActivity) start(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("order", "order"));
        type(add, R.id.contacts, "李师傅");
        // Its second digit is 2, so the form refuses it; the first save loop ends on that toast,
        // not on the form finishing.
        type(add, R.id.contacts_phone, "12012345678");
        SPUtil.saveCurrentLocation(new Location("项里小区", "宿城区项王路2号", 33.94, 118.28));
        click(add, R.id.xyCoord);
        pickOnMap(add);
        save(add, () -> "请填入正确的手机号".equals(lastToast()));
        type(add, R.id.contacts_phone, "13912345678");
        save(add, add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JSONObject back = (JSONObject) shadowOf(add).getResultIntent().getSerializableExtra("address");
        // No detail was typed here, so the address handed back is the stored fix's address text.
        assertEquals("宿城区项王路2号", back.getString("address"));
        // The seeded address plus the one just saved.
        assertEquals(2, addresses().size());
    }

    /** The map screen lists the located places; the one tapped goes back to the form. */
    private static void pickOnMap(Activity form) throws Exception {
        // The coordinate tap started MapActivity for a result; taking that request off the form's
        // queue keeps the intent needed to answer it.
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        MapActivity map = (MapActivity) start(intent);
        waitFor("the places", () -> rows(map, R.id.poi_name).size() > 0);
        rows(map, R.id.poi_name).get(0).performClick();
        assertTrue(map.isFinishing());
        // Hands the map's result code and intent back to the form against the original request, as
        // the system would on returning.
        shadowOf(form).receiveResult(intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }
}
