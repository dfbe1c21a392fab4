package com.quateto.mall.promo;

import static org.junit.Assert.assertEquals;

import com.quateto.mall.R;
import com.quateto.mall.activity.my.ExtensionActivity;

import android.widget.TextView;

import org.junit.Test;

/** The referral share link: my referral code counts the buyers who signed up through it (no one yet: account.MyPageTest). */
public class ExtensionTest extends PromoCase {

    @Test
    public void referralCodeCountsWhomItBroughtIn() throws Exception {
        String me = login().getJSONObject("account").getString("buyer_no");

        // a friend signs up on the page the code leads to, and the platform certifies them
        String friend = "13900000001";
        assertEquals(0, signUp(friend, "654321", me).getIntValue("code"));
        server.reviewCertification(friend, true, "");

        ExtensionActivity code = link("biz-x-share", ExtensionActivity.class);
        waitFor("the counts", () -> ((TextView) code.findViewById(R.id.txt_num)).getText().toString().equals("已推广1人，已认证1人"));
    }
}
