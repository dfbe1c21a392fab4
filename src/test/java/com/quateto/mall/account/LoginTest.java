package com.quateto.mall.account;

import static com.quateto.mall.account.Ui.click;
import static com.quateto.mall.account.Ui.smsCode;
import static com.quateto.mall.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.MallTestCase;
import com.quateto.mall.R;
import com.quateto.mall.activity.login.AgreementActivity;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.activity.login.RegisterActivity;
import com.quateto.mall.activity.login.RetrievePasswordActivity;
import com.quateto.mall.activity.login.SetUserTypeActivity;
import com.quateto.mall.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Login and sign-up, from the login screen that SPUtil.login opens. */
public class LoginTest extends MallTestCase {
    static final String NEW_MOBILE = "13900139000";

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void smsLogin(LoginActivity a, String mobile) {
        smsCode(server, a, R.id.mobile, mobile, R.id.send_sms_code, R.id.sms_code);
        click(a, R.id.login);
    }

    /** The code asked for on the login screen, read from the SMS, logs the buyer in. */
    @Test
    public void smsCodeLogin() {
        LoginActivity a = open();
        smsLogin(a, BUYER);
        waitFor("login", a::isFinishing);
        assertTrue(SPUtil.isLogin());
        assertEquals(BUYER, SPUtil.getUsername());
    }

    /** The password tab. */
    @Test
    public void passwordLogin() {
        LoginActivity a = open();
        a.findViewById(R.id.rb_password_login).performClick();
        type(a, R.id.mobile, BUYER);
        type(a, R.id.password, PASSWORD);
        click(a, R.id.login);
        waitFor("login", a::isFinishing);
        assertEquals("演示餐厅", SPUtil.getAccount().getString("buyer_name"));
    }

    /** A wrong code or password is refused with the server's message; the screen stays and nothing is kept. */
    @Test
    public void wrongCodeOrPasswordRefused() {
        LoginActivity a = open();
        smsCode(server, a, R.id.mobile, BUYER, R.id.send_sms_code, R.id.sms_code);
        type(a, R.id.sms_code, server.lastSmsCode(BUYER).equals("000000") ? "111111" : "000000");
        click(a, R.id.login);
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        a.findViewById(R.id.rb_password_login).performClick();
        type(a, R.id.password, "wrong1");
        click(a, R.id.login);
        waitFor("the refusal", () -> "手机号或密码错误".equals(lastToast()));
        assertFalse(a.isFinishing());
        assertFalse(SPUtil.isLogin());
    }

    /**
     * A first login by code signs a new buyer up; the agreement comes first (nothing is kept while it is
     * open), accepting it keeps the session, records the agreement, and the profile form follows.
     */
    @Test
    public void firstLoginAgreementThenProfile() throws Exception {
        LoginActivity a = open();
        smsLogin(a, NEW_MOBILE);
        waitFor("the agreement", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertFalse(SPUtil.isLogin());
        Intent agreement = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("http://www.mall.example/h5/app/agreement.html", agreement.getStringExtra("url"));
        Activity shown = start(agreement);
        assertEquals(AgreementActivity.class, shown.getClass());
        click(shown, R.id.btn_agree);
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        shadowOf(a).receiveResult(agreement, Activity.RESULT_OK, null);
        waitFor("the login to finish", a::isFinishing);
        assertEquals(NEW_MOBILE, SPUtil.getUsername());
        assertEquals(1, relogin(NEW_MOBILE).getIntValue("agree"));

        SetUserTypeActivity form = next(a, SetUserTypeActivity.class);
        type(form, R.id.et_input_user_name, "新开饭店");
        waitFor("the buyer types", () -> {
            form.findViewById(R.id.buyer_type).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Ui.pick("单位食堂");
        click(form, R.id.btn_submit);
        waitFor("the profile", form::isFinishing);
        assertEquals("新开饭店", server.buyer(NEW_MOBILE).getString("buyer_name"));
        assertEquals(2, server.buyer(NEW_MOBILE).getIntValue("buyer_type"));
    }

    /** Turning the agreement down leaves the buyer logged out on the login screen. */
    @Test
    public void agreementDeclinedKeepsNothing() {
        LoginActivity a = open();
        smsLogin(a, NEW_MOBILE);
        waitFor("the agreement", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(a.isFinishing());
        assertFalse(SPUtil.isLogin());
    }

    /** "create account" on the login screen; the new account is logged in and both screens close. */
    @Test
    public void register() throws Exception {
        LoginActivity login = open();
        click(login, R.id.create_account);
        RegisterActivity a = next(login, RegisterActivity.class);
        type(a, R.id.name, "新开饭店");
        smsCode(server, a, R.id.mobile, NEW_MOBILE, R.id.send_sms_code, R.id.sms_code);
        type(a, R.id.password, "abc123");
        click(a, R.id.agree_register_agreement);
        click(a, R.id.register);
        waitFor("the sign-up", a::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(NEW_MOBILE, SPUtil.getUsername());
        assertEquals("新开饭店", server.buyer(NEW_MOBILE).getString("buyer_name"));
        login(NEW_MOBILE, "abc123");
    }

    /** "forgot password" from the password tab; the new password works and the old one no longer does. */
    @Test
    public void retrievePassword() throws Exception {
        LoginActivity login = open();
        click(login, R.id.login_type);
        click(login, R.id.forget_password);
        RetrievePasswordActivity a = next(login, RetrievePasswordActivity.class);
        smsCode(server, a, R.id.mobile, BUYER, R.id.send_sms_code, R.id.sms_code);
        type(a, R.id.password, "654321");
        click(a, R.id.submit);
        waitFor("the reset", a::isFinishing);
        assertEquals(a.getString(R.string.password_reset_success), lastToast());
        login(BUYER, "654321");
        assertNull(call("POST", "login2", new JSONObject().fluentPut("login_type", 2).fluentPut("mobile", BUYER)
                .fluentPut("password", PASSWORD)).getJSONObject("result"));
    }

    /** Logs in by code through the server alone (as a second device would) and answers the login result. */
    private JSONObject relogin(String mobile) throws Exception {
        String token = call("GET", "captcha/sms?mobile=" + mobile + "&sms_code=Login2", null).getString("result");
        return call("POST", "login2", new JSONObject().fluentPut("login_type", 1).fluentPut("mobile", mobile)
                .fluentPut("captcha_token", token).fluentPut("captcha_code", server.lastSmsCode(mobile))).getJSONObject("result");
    }
}
