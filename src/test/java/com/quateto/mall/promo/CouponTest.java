/*
 * Checks the voucher screens opened by app links: the coupon centre, taking a voucher there, and
 * where each voucher's use button leads. Vouchers are taken either through the UI or directly with
 * take, which fails the test with the server's reply when the code is not 0. waitForStart holds
 * until the screen under test has started another activity and returns that intent, whose class
 * and extras the tests then inspect.
 */
package com.quateto.mall.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.activity.CouponCenterActivity;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.activity.my.PersonVoucherActivity;
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.activity.shop.ShopHomeActivity;
import com.quateto.mall.util.SPUtil;

import org.junit.Test;

/** Coupons: the coupon centre, taking a voucher, using it where it applies, my vouchers. */
public class CouponTest extends PromoCase {

    @Test
    public void centreListsOpenVouchersByTypeAndTakesOne() throws Exception {
        login();
        CouponCenterActivity centre = link("allPromotion", CouponCenterActivity.class);
        // The centre fills in after its request, so the test waits for both a voucher title and a
        // tab label before reading the text once.
        waitFor("the vouchers", () -> texts(centre).contains("鲜丰满100减10") && texts(centre).contains("支付券"));
        String shown = texts(centre);
        // The visible strings come joined by line breaks, so the three tab labels read as one run.
        assertTrue(shown, shown.contains("全部\n支付券\n满减券") && shown.contains("满100元可用"));

        click(row(centre, "鲜丰满100减10"), "立即领取");
        // Taking turns the row's button into 去使用; the record list asked with status=1 then holds
        // the taken voucher first.
        waitFor("the taken voucher", () -> find(row(centre, "鲜丰满100减10"), "去使用") != null);
        assertEquals("领取成功", lastToast());
        JSONObject mine = call("GET", "promotion/record/list?status=1&token=" + SPUtil.getToken(), null).getJSONObject("result");
        assertEquals("鲜丰满100减10", mine.getJSONArray("list").getJSONObject(0).getString("title"));
    }

    @Test
    public void takingNeedsLoginAndIsRefusedPastTheLimit() throws Exception {
        CouponCenterActivity centre = link("allPromotion", CouponCenterActivity.class);
        waitFor("the vouchers", () -> texts(centre).contains("鲜丰满100减10"));
        click(row(centre, "鲜丰满100减10"), "立即领取");
        // Without a login, taking sends the buyer to LoginActivity instead of asking the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        login();
        take("V1002"); // taken on another device meanwhile: one a buyer
        click(row(centre, "鲜丰满100减10"), "立即领取");
        // The voucher was already taken once through the API, so the take from the centre is
        // refused.
        waitFor("the refusal", () -> "已达到领取上限".equals(lastToast()));
    }

    @Test
    public void myUnusedVouchersGoToTheShopTheyApplyTo() throws Exception {
        login();
        take("V1002");
        PersonVoucherActivity mine = link("myPromotion", PersonVoucherActivity.class);
        waitFor("my vouchers", () -> texts(mine).contains("鲜丰满100减10"));
        assertTrue(texts(mine), texts(mine).contains("未使用\n已使用\n已过期") && texts(mine).contains("新人专享"));

        click(row(mine, "鲜丰满100减10"), "去使用");
        Intent shop = waitForStart(mine);
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        // An unused shop voucher's use button opens that shop's home with shop_no 101.
        assertEquals(101, shop.getIntExtra("shop_no", 0));
    }

    @Test
    public void platformVouchersGoHomeAndGoodsVouchersToTheirGoods() throws Exception {
        login();
        take("V1003");
        take("V1005");
        CouponCenterActivity centre = link("allPromotion", CouponCenterActivity.class);
        waitFor("the vouchers", () -> texts(centre).contains("运费券"));
        click(row(centre, "运费券"), "去使用");
        Intent home = waitForStart(centre);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // A platform voucher goes back to IndexActivity with FLAG_ACTIVITY_CLEAR_TOP set, checked
        // by masking the flag bits.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        click(row(centre, "花生油专享券"), "去使用");
        Intent search = waitForStart(centre);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        // A goods voucher opens search results carrying its own voucher number.
        assertEquals("V1005", search.getStringExtra("voucher_no"));
        assertEquals(1, search.getIntExtra("searchMode", 0));
    }

    private void take(String voucherNo) throws Exception {
        JSONObject r = call("POST", "promotion/voucher/receive?token=" + SPUtil.getToken() + "&voucher_no=" + voucherNo, null);
        // The reply's JSON is the failure message, so a refused take shows why.
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
    }

    static Intent waitForStart(Activity from) {
        // A one-slot array lets the lambda store the intent, because a captured local must be
        // effectively final; getNextStartedActivity removes the intent from the queue, so the same
        // call that tests it must also keep it.
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
