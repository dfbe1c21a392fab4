/*
 * Tests the settings screen (MySettingActivity) and the flows it opens: changing the password,
 * changing the mobile and logging out. It also tests what a token the server no longer knows does
 * when the screen loads. Each test logs in, builds the screen through Robolectric, waits for the
 * profile, then goes on to the screen the row started. SMS codes are read from the test server
 * through Ui.smsCode. Results are checked on screen and on the server, through the token in SPUtil
 * and server.buyer.
 */
package com.quateto.mall.account;

import static com.quateto.mall.account.Ui.click;
import static com.quateto.mall.account.Ui.smsCode;
import static com.quateto.mall.account.Ui.text;
import static com.quateto.mall.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.MallTestCase;
import com.quateto.mall.R;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.activity.login.ModifyPassWordActivity;
import com.quateto.mall.activity.my.MySettingActivity;
import com.quateto.mall.activity.setting.IdentificationActivity;
import com.quateto.mall.activity.setting.InvoiceInfoActivity;
import com.quateto.mall.activity.setting.ModifyPhoneActivity;
import com.quateto.mall.activity.setting.MyAddressActivity;
import com.quateto.mall.activity.setting.SetHeaderActivity;
import com.quateto.mall.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The settings screen and the jobs it starts: password, mobile, logout; the stale-token rule. */
public class SettingsTest extends MallTestCase {

    /**
     * Returns the settings screen only after the profile name is shown, since every test reads or
     * acts on data from that load.
     */
    private MySettingActivity open() throws Exception {
        login();
        MySettingActivity a = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        waitFor("the profile", () -> !text(a, R.id.my_usrename).isEmpty());
        return a;
    }

    /** Name, masked mobile and certification state from the server; each row opens its screen. */
    @Test
    public void showsTheProfileAndOpensEachRow() throws Exception {
        MySettingActivity a = open();
        assertEquals("演示餐厅", text(a, R.id.my_usrename));
        // The server's mobile is shown with its middle digits replaced by asterisks.
        assertEquals("138****8000", text(a, R.id.update_phone2));
        // trim drops the spacing around the label in that view.
        assertEquals("未认证", text(a, R.id.tagStr).trim());
        Ui.rowsOpen(a,
                R.id.ll_info, SetHeaderActivity.class, "",
                R.id.my_header, IdentificationActivity.class, "",
                R.id.update_password, ModifyPassWordActivity.class, "",
                R.id.update_phone, ModifyPhoneActivity.class, "",
                R.id.my_address, MyAddressActivity.class, "",
                R.id.zpzz, InvoiceInfoActivity.class, "");
    }

    /** Change the password with a code; the login screen follows and the new password works. */
    @Test
    public void changePassword() throws Exception {
        MySettingActivity settings = open();
        click(settings, R.id.update_password);
        ModifyPassWordActivity a = next(settings, ModifyPassWordActivity.class);
        // Fills in the buyer's own mobile and the code the server sent to it.
        smsCode(server, a, R.id.mobile, BUYER, R.id.send_sms_code, R.id.sms_code);
        type(a, R.id.password, "654321");
        // The repeat differs only in its last digit, so the submit stops at the mismatch toast.
        type(a, R.id.twoPassword, "654320");
        click(a, R.id.submit);
        assertEquals(a.getString(R.string.equalPWD), lastToast());
        type(a, R.id.twoPassword, "654321");
        click(a, R.id.submit);
        waitFor("the change", a::isFinishing);
        // After the change, the screen sends the user to log in again.
        next(a, LoginActivity.class);
        // Only the new password is valid now, and logging in with it must succeed.
        login(BUYER, "654321");
    }

    /** Bind a new mobile; the current one is refused before any code is sent. */
    @Test
    public void changeMobile() throws Exception {
        MySettingActivity settings = open();
        click(settings, R.id.update_phone);
        ModifyPhoneActivity a = next(settings, ModifyPhoneActivity.class);
        // Typing the current mobile already shows the toast and disables "send code", so no tap is
        // needed.
        type(a, R.id.mobile, BUYER);
        assertEquals("请换一个新的手机号绑定", lastToast());
        assertFalse(a.findViewById(R.id.send_sms_code).isEnabled());
        smsCode(server, a, R.id.mobile, "13700137000", R.id.send_sms_code, R.id.sms_code);
        click(a, R.id.submit);
        waitFor("the change", a::isFinishing);
        assertEquals(a.getString(R.string.phone_reset_success), lastToast());
        // The server no longer finds a record under the old mobile.
        assertNull(server.buyer(BUYER));
        // The password is unchanged; only the login mobile moved.
        login("13700137000", PASSWORD);
    }

    /** Log out; the token is dropped here and on the server. */
    @Test
    public void logout() throws Exception {
        MySettingActivity a = open();
        // Kept before the tap, since logging out drops it locally.
        String token = SPUtil.getToken();
        click(a, R.id.btn);
        waitFor("the logout", a::isFinishing);
        assertFalse(SPUtil.isLogin());
        // 900 is the code the server gives for an unknown token, the same code the stale-token
        // test below relies on.
        assertEquals(900, call("GET", "login/check?token=" + token, null).getIntValue("code"));
    }

    /** A token the server no longer knows (code 900) shows its message and opens the login screen. */
    @Test
    public void staleTokenOpensLogin() throws Exception {
        // The token is saved without logging in, so the server does not know it.
        SPUtil.saveToken("stale");
        MySettingActivity a = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        waitFor("the login screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("登录已失效，请重新登录", lastToast());
        next(a, LoginActivity.class);
    }
}
