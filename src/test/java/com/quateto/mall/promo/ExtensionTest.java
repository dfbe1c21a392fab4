package com.quateto.mall.promo;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.ExtensionActivity;

import android.widget.TextView;

import org.junit.Test;

/** AC8: my referral code and the buyers who signed up through it. */
public class ExtensionTest extends PromoCase {

    @Test
    public void ac8_referralCodeCountsWhomItBroughtIn() throws Exception {
        String me = login().getJSONObject("account").getString("buyer_no");
        ExtensionActivity code = link("biz-x-share", ExtensionActivity.class);
        waitFor("the counts", () -> texts(code).contains("您还没有邀请好友加入，快去邀请吧"));

        // a friend signs up on the page the code leads to, and the platform certifies them
        String friend = "13900000001";
        String captcha = call("GET", "captcha/sms?mobile=" + friend, null).getString("result");
        JSONObject signUp = JSONObject.parseObject("{\"mobile\":\"" + friend + "\",\"password\":\"654321\",\"captcha_token\":\"" + captcha
                + "\",\"captcha_code\":\"" + server.lastSmsCode(friend) + "\",\"recommender\":\"" + me + "\"}");
        assertEquals(0, call("POST", "buyer/register", signUp).getIntValue("code"));
        server.reviewCertification(friend, true, "");

        ExtensionActivity again = link("biz-x-share", ExtensionActivity.class);
        waitFor("the counts", () -> ((TextView) again.findViewById(R.id.txt_num)).getText().toString().equals("已推广1人，已认证1人"));
    }
}
