// Part of the mall server replacement (see MallServer): answers config, app upgrade, dictionaries, SMS codes, login and logout, agreement, sign-up, password and mobile changes.
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static mallserver.MallServer.*;

/** Account, login, SMS codes, and the common endpoints: config, app upgrade, dictionaries, agreement. */
class Account {
    final MallServer s;
    final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, JSONObject> captchas = new HashMap<>();
    private final Random random = new Random();

    Account(MallServer s) {
        this.s = s;
        s.any("GET config", r -> s.data.getJSONObject("config"));
        s.any("GET app/upgradecheck", r -> {
            JSONObject v = s.data.getJSONObject("app_versions").getJSONObject(r.s("app", ""));
            if (v == null) throw fail("未知的应用: " + r.s("app"));
            return v;
        });
        s.any("GET dic/list/{code}", r -> {
            JSONArray d = s.data.getJSONObject("dics").getJSONArray(r.path("code"));
            return d == null ? new JSONArray() : d;
        });
        s.any("GET captcha/sms", r -> sendCode(r.s("mobile"), r.s("sms_code", "")));
        s.any("GET login/check", r -> { if (r.me == null) throw new Fail(900, "登录已失效，请重新登录"); return null; });
        s.any("POST login2", this::login);
        s.any("POST logout", r -> { if (r.token != null) s.sessions.remove(r.token); return null; });
        s.my("GET agreement/{no}", r -> {
            if (r.pathInt("no") != agreementNo()) throw fail("协议不存在");
            r.me.bag.put("agreed", agreementNo());
            return null;
        });
        s.any("POST buyer/register", r -> {
            String mobile = mobile(r.s("mobile"));
            if (s.buyersByMobile.containsKey(mobile)) throw fail("该手机号已注册");
            check(r.s("captcha_token"), r.s("captcha_code"), mobile);
            if (r.s("password") == null) throw fail("请输入密码");
            Buyer b = create(mobile, r.s("password"), r.s("name", mobile));
            b.bag.put("agreed", agreementNo());
            b.bag.put("recommender", r.s("recommender")); // the buyer_no of a referral code the sign-up came through
            return session(b);
        });
        s.any("PUT buyer/password/reset", r -> {
            Buyer b = s.buyersByMobile.get(mobile(r.s("mobile")));
            if (b == null) throw fail("该手机号未注册");
            check(r.s("captcha_token"), r.s("captcha_code"), b.info.getString("username"));
            b.password = password(r.s("password"));
            return null;
        });
        s.my("PUT buyer/password/change2", r -> {
            check(r.s("captcha_token"), r.s("captcha_code"), r.me.info.getString("username"));
            r.me.password = password(r.s("password"));
            return null;
        });
        s.my("PUT buyer/mobile/change", r -> {
            String mobile = mobile(r.s("mobile"));
            if (s.buyersByMobile.containsKey(mobile)) throw fail("该手机号已被使用");
            check(r.s("captcha_token"), r.s("captcha_code"), mobile);
            s.buyersByMobile.remove(r.me.info.getString("username"));
            r.me.info.put("username", mobile);
            s.buyersByMobile.put(mobile, r.me);
            return null;
        });
    }

    int agreementNo() { return s.data.getJSONObject("agreement").getIntValue("agreement_no"); }

    /** Makes a code, writes it to the log, keeps it; the result is the captcha token the client sends back. */
    private String sendCode(String mobile, String scene) {
        mobile = mobile(mobile);
        String code = String.format("%06d", random.nextInt(1000000));
        String token = UUID.randomUUID().toString().replace("-", "");
        captchas.put(token, obj("mobile", mobile, "code", code, "scene", scene, "time", System.currentTimeMillis()));
        lastCode.put(mobile, code);
        System.out.println("[mall] SMS to " + mobile + " (" + scene + "): 验证码 " + code);
        return token;
    }

    /** Checks a code against its token and the mobile it was sent to; a checked code is spent. */
    private void check(String token, String code, String mobile) {
        JSONObject c = token == null ? null : captchas.get(token);
        if (c == null || System.currentTimeMillis() - c.getLongValue("time") > 10 * 60000L) throw fail("请先获取验证码");
        if (!c.getString("code").equals(code)) throw fail("验证码错误");
        if (!c.getString("mobile").equals(mobile)) throw fail("验证码与手机号不符");
        captchas.remove(token);
    }

    private Object login(Req r) {
        String mobile = mobile(r.s("mobile"));
        Buyer b = s.buyersByMobile.get(mobile);
        if (r.i("login_type", 2) == 1) {
            check(r.s("captcha_token"), r.s("captcha_code"), mobile);
            if (b == null) b = create(mobile, "", mobile);
        } else if (b == null || b.password.isEmpty() || !b.password.equals(r.s("password"))) throw fail("手机号或密码错误");
        JSONObject o = session(b);
        JSONObject agreement = s.data.getJSONObject("agreement");
        o.put("agree", b.bag.getOrDefault("agreed", 0).equals(agreementNo()) ? 1 : 0);
        o.put("agreement_no", agreementNo());
        o.put("agreement_url", agreement.getString("agreement_url"));
        o.put("improve_information", b.info.getIntValue("buyer_type") == 0 ? 1 : 0);
        return o;
    }

    private JSONObject session(Buyer b) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.sessions.put(token, b);
        JSONObject last = (JSONObject) b.bag.getOrDefault("last_login", obj("login_time", now(), "source", 2, "ip", "127.0.0.1"));
        b.bag.put("last_login", obj("login_time", now(), "source", 2, "ip", "127.0.0.1"));
        return obj("token", token, "account", b.info, "latest_login_log", last);
    }

    private static String mobile(String m) {
        if (m == null || !m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return m;
    }

    private static String password(String p) {
        if (p == null || p.length() < 6) throw fail("密码至少6位");
        return p;
    }

    Buyer create(String mobile, String password, String name) {
        Buyer b = new Buyer();
        b.password = password;
        b.info.putAll(obj("buyer_no", s.bizNo(), "buyer_name", name, "username", mobile, "avatar", "", "certificated", 0,
                "issue", "", "address", "", "coordinate", "", "contacts", name, "contacts_phone", mobile, "phone", mobile,
                "buyer_type", 0, "daily_procurement_scale", 0));
        s.buyersByMobile.put(mobile, b);
        s.promotion.signedUp(b);
        BigDecimal reward = dec(s.data.getJSONObject("config").get("signup_goods_money"));
        if (reward.signum() > 0) s.lottery.book(b, "新人奖励", 1, reward);
        return b;
    }

    /** A buyer of the data file: {mobile, password, buyer_name, buyer_type, ..., addresses:[...]}. */
    void seed(JSONObject d) {
        Buyer b = create(d.getString("mobile"), d.getString("password"), d.getString("buyer_name"));
        b.bag.put("agreed", agreementNo());
        for (String k : d.keySet()) if (b.info.containsKey(k) && !k.equals("avatar")) b.info.put(k, d.get(k));
        if (d.containsKey("avatar")) s.profile.setAvatar(b, d.getString("avatar"));
        for (JSONObject a : objs(d.getJSONArray("addresses"))) s.address.save(b, (JSONObject) normAll(a), 0);
    }
}
