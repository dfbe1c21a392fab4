/*
 * Drives the lottery screen under Robolectric against the test server that PromoCase's helpers
 * reach. Each UI test opens LotteryMainActivity through the "lot" link and waits until the view
 * texts show the loaded balance. It then taps or clicks by text and checks toasts, dialogs and
 * started intents. Expected prizes and balances are read back from the server with call(), so the
 * checks follow whatever was actually drawn. Before reading the result dialog, the main looper is
 * idled past the wheel's run.
 */
package com.quateto.mall.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.activity.my.GoodsMoneyActivity;
import com.quateto.mall.activity.my.LotteryDescActivity;
import com.quateto.mall.activity.my.LotteryMainActivity;
import com.quateto.mall.activity.my.LotteryRecordActivity;
import com.quateto.mall.util.SPUtil;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The lottery: drawing, its buttons, its records. */
public class LotteryTest extends PromoCase {

    @Test
    public void freeDrawShowsThePrizeTheServerDrew() throws Exception {
        // A freshly logged-in buyer is expected to have 20 goods money and one free draw; the
        // first wait depends on that.
        login();
        LotteryMainActivity lottery = link("lot", LotteryMainActivity.class);
        waitFor("the activity", () -> texts(lottery).contains("菜金可用余额：20"));
        assertTrue(texts(lottery), texts(lottery).contains("免费抽奖次数：1\n") && texts(lottery).contains("免费抽奖\n"));

        lottery.findViewById(R.id.card_start_lottery).performClick();
        waitFor("the draw", () -> !texts(lottery).contains("免费抽奖次数"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the wheel turns for 10 s
        // The first entry of the record list is taken as the draw just made. Its prize name picks
        // which dialog text to expect.
        JSONObject draw = call("GET", "lottery/record/10-1?token=" + SPUtil.getToken(), null).getJSONObject("result").getJSONArray("list").getJSONObject(0);
        String prize = draw.getString("prize_name");
        assertTrue(dialogTexts(), dialogTexts().contains(prize.equals("未中奖") ? "未抽中，请再接再厉" : "恭喜你抽中了" + prize));
        // stripTrailingZeros().toPlainString() gives the screen's number form, e.g. 20.00 becomes
        // "20" and 19.50 becomes "19.5".
        String balance = call("GET", "member/basic?kind=101&token=" + SPUtil.getToken(), null).getJSONObject("result").getBigDecimal("usableBalance").stripTrailingZeros().toPlainString();
        // With the free draw spent, the button switches to the paid text at 2 goods money a draw.
        assertTrue(texts(lottery), texts(lottery).contains("菜金可用余额：" + balance + "\n") && texts(lottery).contains("点击抽奖\n（消耗2菜金）"));
    }

    @Test
    public void aSecondTapWhileTheDrawIsOnItsWayDrawsNothingMore() throws Exception {
        login();
        LotteryMainActivity lottery = link("lot", LotteryMainActivity.class);
        waitFor("the activity", () -> texts(lottery).contains("菜金可用余额：20"));

        // Both taps happen before any idling, so the first draw's request is still pending when
        // the second arrives.
        lottery.findViewById(R.id.card_start_lottery).performClick();
        lottery.findViewById(R.id.card_start_lottery).performClick();
        assertEquals("抽奖中，请耐心等待", lastToast());
        waitFor("the draw", () -> !texts(lottery).contains("免费抽奖次数"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // A single record shows that the second tap never reached the server.
        assertEquals(1, call("GET", "lottery/record/10-1?token=" + SPUtil.getToken(), null).getJSONObject("result").getJSONArray("list").size());
    }

    @Test
    public void guards_loginTooLittleGoodsMoneyAndAnEndedActivity() throws Exception {
        // Without a login, opening the screen only offers the login dialog. click with a null
        // activity clicks inside that latest dialog.
        LotteryMainActivity out = link("lot", LotteryMainActivity.class);
        assertTrue(dialogTexts(), dialogTexts().contains("尚未登录，现在去登录"));
        click((Activity) null, "去登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login();
        // Two G01 exchanges bring the goods money to 0, as the next wait checks, while the free
        // draw is kept.
        for (int i = 0; i < 2; i++) call("POST", "gift/exchange?token=" + SPUtil.getToken(), JSONObject.parseObject("{\"gift_no\":\"G01\"}"));
        LotteryMainActivity free = link("lot", LotteryMainActivity.class);
        waitFor("the activity", () -> texts(free).contains("菜金可用余额：0"));
        free.findViewById(R.id.card_start_lottery).performClick();
        // The free draw still goes through with a balance of 0.
        waitFor("the free draw", () -> !texts(free).contains("免费抽奖次数"));

        // a new buyer spends the goods money and the free draw and, as the prize was small, has less than a draw costs
        for (int i = 10; ; i++) {
            // Each round uses a new mobile number, 13900000110 upward, so each buyer starts with
            // its own free draw. The loop has no other exit than the break below.
            String mobile = "139000001" + i;
            signUp(mobile, "654321", null);
            login(mobile, "654321");
            for (int j = 0; j < 2; j++) call("POST", "gift/exchange?token=" + SPUtil.getToken(), JSONObject.parseObject("{\"gift_no\":\"G01\"}"));
            // This POST is that buyer's free draw made on the server. A remaining balance under 2
            // cannot pay for one draw, so that buyer is kept.
            if (call("POST", "lottery/activity/1?token=" + SPUtil.getToken(), null).getJSONObject("result").getDoubleValue("member_account_balance") < 2) break;
        }
        LotteryMainActivity poor = link("lot", LotteryMainActivity.class);
        waitFor("the activity", () -> texts(poor).contains("点击抽奖"));
        poor.findViewById(R.id.card_start_lottery).performClick();
        assertEquals("菜金不足以参加抽奖", lastToast());

        // Ending the lottery on the server makes the next opening show the ended dialog. Choosing
        // "下次关注" there closes the screen.
        server.endLottery();
        LotteryMainActivity ended = link("lot", LotteryMainActivity.class);
        waitFor("the end", () -> dialogTexts().contains("抽奖活动已结束"));
        click((Activity) null, "下次关注");
        assertTrue(ended.isFinishing());
    }

    @Test
    public void recordsByMonthLeadBackToTheDraw() throws Exception {
        login();
        // The first call uses the free draw and the second is paid, so the record list holds two
        // entries.
        for (int i = 0; i < 2; i++) call("POST", "lottery/activity/1?token=" + SPUtil.getToken(), null); // the free draw and a paid one
        JSONArray draws = call("GET", "lottery/record/10-1?token=" + SPUtil.getToken(), null).getJSONObject("result").getJSONArray("list");
        Activity my = Robolectric.buildActivity(Activity.class).setup().get();
        LotteryRecordActivity.startActivity(my, true); // as MyFragment's lottery-record row does
        LotteryRecordActivity records = next(my, LotteryRecordActivity.class);
        // Records are headed by month in this form. The check after the wait expects exactly one
        // header, as both draws fall in the current month.
        String month = new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());
        waitFor("the records", () -> texts(records).contains("--没有更多记录了--"));
        String shown = texts(records);
        assertTrue(shown, shown.indexOf(month) >= 0 && shown.indexOf(month) == shown.lastIndexOf(month));
        for (int i = 0; i < 2; i++) {
            JSONObject d = draws.getJSONObject(i);
            // Each row shows the prize name with its draw time on the next line.
            assertTrue(shown, shown.contains(d.getString("prize_name") + "\n" + d.getString("lottery_time")));
        }
        // "去抽奖" is shown because the screen was started with true. Clicking it opens the draw and
        // finishes the records screen.
        click(records, "去抽奖");
        assertEquals(LotteryMainActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        assertTrue(records.isFinishing());
    }

    @Test
    public void buttonsOpenRulesRecordsGiftsAndHome() throws Exception {
        login();
        LotteryMainActivity lottery = link("lot", LotteryMainActivity.class);
        waitFor("the activity", () -> texts(lottery).contains("菜金可用余额"));
        click(lottery, "活动规则");
        Intent rule = shadowOf(lottery).getNextStartedActivity();
        assertEquals(LotteryDescActivity.class.getName(), rule.getComponent().getClassName());
        // The rules text reaches LotteryDescActivity as the "desc" extra.
        assertTrue(rule.getStringExtra("desc").startsWith("每天免费抽奖1次"));
        click(lottery, "中奖记录");
        Intent records = shadowOf(lottery).getNextStartedActivity();
        assertEquals(LotteryRecordActivity.class.getName(), records.getComponent().getClassName());
        // The default passed here is true, so false proves the draw screen sets the flag
        // explicitly to hide its own way back.
        assertEquals(false, records.getBooleanExtra("showGoLottery", true));
        click(lottery, "兑换礼品");
        assertEquals(GoodsMoneyActivity.class.getName(), shadowOf(lottery).getNextStartedActivity().getComponent().getClassName());
        click(lottery, "赚菜金");
        assertEquals(IndexActivity.class.getName(), shadowOf(lottery).getNextStartedActivity().getComponent().getClassName());
        // "赚菜金" leaves for the home screen and closes the lottery behind it.
        assertTrue(lottery.isFinishing());
    }
}
