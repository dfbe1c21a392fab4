/*
 * Tests the store information screen (SetHeaderActivity), its avatar upload and the certification
 * screen against the test server. The server's buyer record is read and changed directly through
 * server.buyer and server.reviewCertification. Each flow logs in, reaches its screen through the
 * settings row or a direct Intent, and waits until the server data is on screen before typing or
 * tapping. Pictures are files that picture writes into the app cache. They are handed back as the
 * gallery's result through the activity shadow, so no real picker runs. The static helpers all and
 * visible walk the view tree to find and count picture slots that share one id.
 */
package com.quateto.mall.account;

import static com.quateto.mall.account.Ui.click;
import static com.quateto.mall.account.Ui.text;
import static com.quateto.mall.account.Ui.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.MallTestCase;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.MySettingActivity;
import com.quateto.mall.activity.setting.IdentificationActivity;
import com.quateto.mall.activity.setting.SetHeaderActivity;
import com.quateto.mall.util.SPUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Store information, avatar and certification. */
public class ProfileTest extends MallTestCase {

    /**
     * Logs in and reaches the store information screen the way a user does, from the settings row.
     * It returns the screen only once the profile and both lookups have filled it, so callers can
     * assert and type without further waits.
     */
    private SetHeaderActivity openInfo() throws Exception {
        login();
        // setup drives the settings activity through create, start and resume, so its click
        // handlers are live before the tap.
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(settings, R.id.ll_info);
        SetHeaderActivity a = next(settings, SetHeaderActivity.class);
        waitFor("the profile and both dictionaries", () -> text(a, R.id.buyer_name).equals("演示餐厅")
                && text(a, R.id.buyer_type_string).equals("餐饮企业") && !text(a, R.id.daily_scale_string).isEmpty());
        return a;
    }

    /** Change the name, the buyer type and the contact's mobile; the server keeps them. The certification entry opens the certification screen. */
    @Test
    public void editStoreInformation() throws Exception {
        SetHeaderActivity a = openInfo();
        // The buyer's stored daily_procurement_scale of 902 shows as this label; the last
        // assertion checks that the save leaves 902 unchanged.
        assertEquals("1000-5000元", text(a, R.id.daily_scale_string));
        // Only the start of the certification screen is checked; the test then goes on editing the
        // information screen.
        click(a, R.id.qyrz);
        next(a, IdentificationActivity.class);
        type(a, R.id.buyer_name, "演示餐厅二店");
        click(a, R.id.buyer_type);
        // Picking "单位食堂" stores buyer_type 2, asserted at the end; the starting "餐饮企业" is type 1,
        // as the certified test below keeps it.
        Ui.pick("单位食堂");
        // Ten digits, one short of eleven, so the save is refused with the length toast and the
        // screen stays open.
        type(a, R.id.main_people_mobile, "1391234567");
        click(a, R.id.topbar_right_add_button);
        assertEquals("手机号应为11位数", lastToast());
        type(a, R.id.main_people_mobile, "13912345678");
        click(a, R.id.topbar_right_add_button);
        // The screen closes only after the server has accepted the save, so the buyer record can
        // be read right after.
        waitFor("the save", a::isFinishing);
        JSONObject b = server.buyer(BUYER);
        assertEquals("演示餐厅二店", b.getString("buyer_name"));
        assertEquals(2, b.getIntValue("buyer_type"));
        assertEquals("13912345678", b.getString("contacts_phone"));
        assertEquals(902, b.getIntValue("daily_procurement_scale"));
    }

    /** A certified buyer's name and type are locked; the rest still saves, keeping the type. */
    @Test
    public void certifiedBuyerKeepsNameAndType() throws Exception {
        // The review is passed on the server before the screen opens, so the screen loads in the
        // certified state.
        server.reviewCertification(BUYER, true, "");
        SetHeaderActivity a = openInfo();
        assertFalse(a.findViewById(R.id.buyer_name).isEnabled());
        click(a, R.id.buyer_type);
        // No dialog appears at all, so the type list is blocked rather than opened and ignored.
        assertNull(ShadowDialog.getLatestDialog());
        // The contact name stays editable; saving it shows that the locked fields do not block the
        // save.
        type(a, R.id.buyer_main_people, "王店长");
        click(a, R.id.topbar_right_add_button);
        waitFor("the save", a::isFinishing);
        assertEquals("王店长", server.buyer(BUYER).getString("contacts"));
        // Type 1 was the buyer's type before, so the save sent it back unchanged.
        assertEquals(1, server.buyer(BUYER).getIntValue("buyer_type"));
    }

    /** A buyer whose type is one of the sub-types saves the rest of the information and keeps that type. */
    @Test
    public void buyerOfASubTypeSavesAndKeepsIt() throws Exception {
        // Set on the server record before login, so the first profile load already carries
        // sub-type 11. openInfo can't be used here because it waits for the "餐饮企业" label.
        server.buyer(BUYER).put("buyer_type", 11);
        login();
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(settings, R.id.ll_info);
        SetHeaderActivity a = next(settings, SetHeaderActivity.class);
        waitFor("the profile and both dictionaries", () -> text(a, R.id.buyer_name).equals("演示餐厅")
                && text(a, R.id.buyer_type_string).equals("中餐厅") && !text(a, R.id.daily_scale_string).isEmpty());
        type(a, R.id.buyer_main_people, "王店长");
        click(a, R.id.topbar_right_add_button);
        waitFor("the save", a::isFinishing);
        assertEquals("王店长", server.buyer(BUYER).getString("contacts"));
        // Sub-type 11 is still stored after the save.
        assertEquals(11, server.buyer(BUYER).getIntValue("buyer_type"));
    }

    /**
     * A picture picked in the gallery (the test answers for it; this host has no crop screen, so it is
     * taken as it is) is uploaded (dfs/uploadtoken/jd, then its upload_url) and becomes the avatar.
     */
    @Test
    public void changeAvatar() throws Exception {
        SetHeaderActivity a = openInfo();
        click(a, R.id.my_header_image);
        Ui.pick("从相册选择");
        // The gallery pick is started for a result; its intent is taken from the shadow so the
        // answer can be sent back with it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // With checking on, Robolectric throws ActivityNotFoundException for an intent that no
        // activity resolves, so the screen's crop request cannot open anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no crop screen on this host: the picture is taken as it is
        // The answer carries a file URI whose file holds PICTURE's bytes, as a gallery returns a
        // chosen image.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("gallery.png"))));
        // The avatar field changes only after both upload steps, so the wait is on the server
        // record, not on the screen.
        waitFor("the new avatar", () -> server.buyer(BUYER).getString("avatar").contains("/img/userimg-"));
        String avatar = server.buyer(BUYER).getString("avatar");
        try (InputStream in = new URL(avatar).openStream()) {
            // Fetching the stored URL and comparing every byte shows that the picture went up
            // unchanged.
            assertArrayEquals(PICTURE, in.readAllBytes());
        }
    }

    /**
     * The required pictures are asked for first. A refused submission shows the reason and its pictures; the
     * missing picture picked for its empty slot is uploaded there, and the new submission is pending review. Once
     * passed, the screen is read-only.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void certification() throws Exception {
        login();
        Activity first = start(new Intent(RuntimeEnvironment.getApplication(), IdentificationActivity.class));
        // The screen builds its four upload slots after loading; all searches the whole tree
        // because every slot reuses the same id.
        waitFor("the picture slots", () -> all(first.getWindow().getDecorView(), R.id.img_select_photo).size() == 4);
        click(first, R.id.btn_save);
        // With no picture yet, the toast names the first required picture that is missing.
        assertEquals("请上传营业执照", lastToast());

        // Three image types are submitted through the API, each with one file name, leaving the
        // fourth slot empty for the screen to fill.
        JSONArray images = new JSONArray();
        for (String type : new String[]{"BUSINESS_LICENSE", "FRONT_PHOTO", "BACK_PHOTO"})
            images.add(new JSONObject().fluentPut("image_type_code", type).fluentPut("images", new JSONArray().fluentAdd(type + ".png")));
        call("POST", "buyer/info/certification/images?token=" + SPUtil.getToken(), new JSONObject().fluentPut("images", images));
        // A refusal with a reason puts the buyer in the failed state, which the screen shows with
        // that reason text.
        server.reviewCertification(BUYER, false, "请补充食品经营许可证");
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), IdentificationActivity.class));
        View decor = a.getWindow().getDecorView();
        // Three visible pictures match the three submitted; the fourth img_pic stays hidden until
        // its slot gets one.
        waitFor("the reason and the pictures", () -> text(a, R.id.txt_fail).equals("请补充食品经营许可证") && visible(all(decor, R.id.img_pic)) == 3);
        // Index 3 is the fourth slot in tree order, the one the API call left empty.
        all(decor, R.id.img_select_photo).get(3).performClick();
        Ui.pick("从相册选择");
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File picked = picture("food.png");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A fourth visible picture means the upload of food.png finished and the slot now shows
        // it.
        waitFor("the uploaded picture", () -> visible(all(decor, R.id.img_pic)) == 4);
        click(a, R.id.btn_save);
        waitFor("the submission", a::isFinishing);
        assertEquals("上传成功", lastToast());
        // 1 is what the server holds after this new submission, before any review.
        assertEquals(1, server.buyer(BUYER).getIntValue("certificated"));
        // Entry 3 of the image data list is the slot just filled; its URL is fetched to compare
        // the bytes.
        String food = call("GET", "buyer/info/certification/imagedata?token=" + SPUtil.getToken(), null).getJSONArray("result").getJSONObject(3).getString("image_url");
        try (InputStream in = new URL(food).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes()); // as the screen compressed it
        }

        server.reviewCertification(BUYER, true, "");
        Activity passed = start(new Intent(RuntimeEnvironment.getApplication(), IdentificationActivity.class));
        // The read-only state shows as a hidden save button, and the refusal panel must be gone as
        // well.
        waitFor("the passed state", () -> passed.findViewById(R.id.btn_save).getVisibility() == View.GONE);
        assertEquals(View.GONE, passed.findViewById(R.id.linear_fail).getVisibility());
    }

    /**
     * The bytes every test picture holds, compared against what the server stores.
     */
    static final byte[] PICTURE = "a picture".getBytes();

    /**
     * Writes PICTURE into the app cache under this name, replacing any earlier file of that name,
     * and returns the file for use as a file URI.
     */
    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), PICTURE);
        return f;
    }

    /**
     * Collects every view with this id under root, root included, in depth-first order, so list
     * positions follow layout order. An id repeated across rows or slots yields one entry for
     * each.
     */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return found;
    }

    /**
     * Counts views whose own visibility is VISIBLE. INVISIBLE and GONE views are not counted, and
     * parents' visibility is not looked at.
     */
    static int visible(List<View> views) {
        int n = 0;
        for (View v : views) if (v.getVisibility() == View.VISIBLE) n++;
        return n;
    }
}
