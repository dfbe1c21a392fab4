package com.quateto.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.setting.AddAddressActivity;
import com.quateto.mall.activity.setting.ChooseAddressActivity;
import com.quateto.mall.activity.setting.MapActivity;
import com.quateto.mall.util.MapUtil;
import com.quateto.mall.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Locating the buyer (and the nearby places of the location screen): the permission prompts in turn, then the fixes
 * and nearby places, which MapStandIn hands in for the device and the map service.
 */
@Config(shadows = {MapStandIn.Client.class, MapStandIn.Search.class},
        instrumentedPackages = {"com.amap.api.location", "com.amap.api.services.poisearch"})
public class LocationTest extends HomeTestCase {

    /** The shell asks for each permission in turn; with all of them it locates the buyer, and home shows the place. */
    @Test
    public void permissionsInTurnThenTheBuyerIsLocated() throws Exception {
        IndexActivity index = (IndexActivity) start(intent(IndexActivity.class));
        waitFor("the home cards", () -> find(homeList(index), "选择地址") != null);
        for (String permission : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA}) {
            assertFalse(MapStandIn.locating);
            ShadowActivity.PermissionsRequest asked = shadowOf(index).getLastRequestedPermission();
            assertEquals(permission, asked.requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            Intent prompt = shadowOf(index).getNextStartedActivity();
            int[] granted = new int[asked.requestedPermissions.length];
            shadowOf(index).receiveResult(prompt, Activity.RESULT_OK, new Intent() // the answer, as the system hands it back
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted));
        }
        assertTrue(MapStandIn.locating);
        MapStandIn.fix("宿迁市政府大楼东门", 33.96, 118.27);
        idle();
        assertEquals("宿迁市政府大", find(homeList(index), "宿迁市政府大").getText().toString());
        assertEquals("33.96,118.27", MapUtil.getCoordinate());
    }

    /** The location screen locates again on "refresh", lists the places nearby, and a picked place becomes home's. */
    @Test
    public void refreshLocatesAgainAndANearbyPlaceCanBePicked() throws Exception {
        IndexActivity index = openHome();
        tap(find(homeList(index), "选择地址"));
        ChooseAddressActivity choose = next(index, ChooseAddressActivity.class);
        choose.findViewById(R.id.location_refresh).performClick();
        assertTrue(MapStandIn.locating);
        MapStandIn.place("幸福广场", 33.95, 118.30);
        MapStandIn.fix("宿城区人民医院", 33.96, 118.27);
        idle();
        View screen = choose.getWindow().getDecorView();
        assertEquals("宿城区人民医院", ((android.widget.TextView) choose.findViewById(R.id.location_text)).getText().toString());
        waitFor("the places nearby", () -> find(screen, "幸福广场") != null);
        assertEquals("江苏省宿迁市宿城区人民大道1号", SPUtil.getNearbyLocations().get(0).getAddress());
        MapStandIn.fix("宿城区人民医院", 33.96, 118.27);
        MapStandIn.fix("宿城区人民医院", 33.96, 118.27);
        assertFalse(MapStandIn.locating); // three fixes and it stops

        tap(find(screen, "幸福广场"));
        assertTrue(choose.isFinishing());
        waitFor("the place on home", () -> find(homeList(index), "幸福广场") != null);
        assertEquals("33.95,118.3", MapUtil.getCoordinate());
    }

    /** A nearby place picked on the map screen of 新增收货地址 is saved with its own address, without the located place's street. */
    @Test
    public void aNearbyPlacePickedOnTheMapIsSavedWithoutTheFixStreet() throws Exception {
        login();
        AddAddressActivity add = (AddAddressActivity) start(intent(AddAddressActivity.class));
        ((EditText) add.findViewById(R.id.contacts)).setText("李师傅");
        ((EditText) add.findViewById(R.id.contacts_phone)).setText("13912345678");
        add.findViewById(R.id.xyCoord).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        MapActivity map = (MapActivity) start(pick);
        MapStandIn.place("金鹰天地", 33.95, 118.30);
        MapStandIn.fix("宿城区人民医院", 33.96, 118.27);
        waitFor("the places nearby", () -> find(map.getWindow().getDecorView(), "金鹰天地") != null);
        tap(find(map.getWindow().getDecorView(), "金鹰天地"));
        shadowOf(add).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        save(add, add::isFinishing);
        JSONObject saved = call("GET", "buyer/address/list?token=" + SPUtil.getToken(), null).getJSONArray("result").getJSONObject(1);
        assertEquals("33.95,118.3", saved.getString("coordinate"));
        assertEquals("", saved.getString("street"));
    }
}
