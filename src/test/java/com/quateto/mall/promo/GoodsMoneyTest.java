/*
 * Covers the goods-money screens reached by the biz-x-caijin link: the balance header and gift
 * list, its exchangeable filter and rule page, exchanging gifts through confirmation dialogs, and
 * the monthly detail with its filter popup. Balances are read from the joined screen text after
 * each exchange, so a gift's cost shows as the drop in the balance line from the starting 20.
 * delivered turns an activity's result intent into the form another activity receives from the
 * system, and is used when the address chooser answers the exchange dialog.
 */
package com.quateto.mall.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.NormalWebviewActivity;
import com.quateto.mall.activity.my.GoodsMoneyActivity;
import com.quateto.mall.activity.my.GoodsMoneyDetailActivity;
import com.quateto.mall.activity.setting.ChooseAddressActivity;
import com.quateto.mall.util.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Goods money (菜金): balance and gifts, exchanging a gift, the detail. */
public class GoodsMoneyTest extends PromoCase {

    @Test
    public void balanceGiftsAndTheExchangeableFilter() throws Exception {
        login();
        GoodsMoneyActivity money = link("biz-x-caijin", GoodsMoneyActivity.class);
        waitFor("the gifts", () -> texts(money).contains("不锈钢菜刀"));
        String shown = texts(money);
        // The header lines read balance, total gained and total used, 20, 20 and 0 for a fresh
        // login.
        assertTrue(shown, shown.contains("当前菜金\n20\n") && shown.contains("累计获得：\n20\n") && shown.contains("累计使用：\n0\n"));
        // Each gift card lists its price, its limit of exchanges and the exchanged/stock counts.
        assertTrue(shown, shown.contains("10元话费\n10菜金\n最多兑换2次\n已兑/库存：\n0/100\n兑换"));

        click(money, "可兑换");
        // The 可兑换 filter drops the stainless kitchen knife while the apron stays listed.
        waitFor("the exchangeable gifts", () -> !texts(money).contains("不锈钢菜刀"));
        assertTrue(texts(money), texts(money).contains("定制围裙"));
        money.findViewById(R.id.img_ques).performClick();
        Intent rule = shadowOf(money).getNextStartedActivity();
        assertEquals(NormalWebviewActivity.class.getName(), rule.getComponent().getClassName());
        // The question icon opens the rule page in NormalWebviewActivity; only the URL's start is
        // checked because a t parameter follows.
        assertTrue(rule.getStringExtra("url").startsWith("https://www.mall.example/h5/app/help/caijin_rule.html?t="));
    }

    @Test
    public void exchangeAGiftAfterConfirming() throws Exception {
        login();
        GoodsMoneyActivity money = link("biz-x-caijin", GoodsMoneyActivity.class);
        waitFor("the gifts", () -> texts(money).contains("10元话费"));
        click(row(money, "10元话费"), "兑换");
        assertTrue(dialogTexts(), dialogTexts().contains("确定兑换10元话费吗？"));
        // The cast picks the Activity overload of click, as null alone would match both it and the
        // View one; here it reaches the open dialog's buttons, and cancelling exchanges nothing.
        click((Activity) null, "取消");
        click(row(money, "5元话费"), "兑换");
        assertTrue(dialogTexts(), dialogTexts().contains("确定兑换5元话费吗？"));
        click((Activity) null, "确定");
        // Confirming the 5 gift takes the balance from 20 to 15.
        waitFor("the new balance", () -> texts(money).contains("当前菜金\n15\n"));
        assertEquals("兑换成功", lastToast());
        click(money, "我的兑换");
        waitFor("my exchanges", () -> texts(money).contains("5元话费\n兑换成功\n5菜金"));
        // My exchanges lists only the confirmed gift, not the cancelled one.
        assertFalse(texts(money), texts(money).contains("10元话费"));
    }

    @Test
    public void realGiftsNeedARemarkOrAnAddressAndEnoughGoodsMoney() throws Exception {
        login();
        GoodsMoneyActivity money = link("biz-x-caijin", GoodsMoneyActivity.class);
        waitFor("the gifts", () -> texts(money).contains("定制围裙"));
        click(row(money, "定制围裙"), "兑换");
        click((Activity) null, "确定");
        // A gift needing a remark refuses the confirm until the dialog's remark field is filled.
        assertEquals("请输入备注", lastToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_remark)).setText("绣店名");
        click((Activity) null, "确定");
        // The apron takes the balance from 20 to 5.
        waitFor("the new balance", () -> texts(money).contains("当前菜金\n5\n"));

        click(row(money, "不锈钢菜刀"), "兑换");
        click((Activity) null, "确定");
        assertEquals("请选择收货地址", lastToast());
        // A posted gift asks for an address first; the dialog's link opens the address chooser for
        // a result with select_none set.
        click((Activity) null, "请选择收货地址 >");
        Intent pick = shadowOf(money).peekNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("select_none", false));
        ChooseAddressActivity choose = next(money, ChooseAddressActivity.class);
        waitFor("my addresses", () -> texts(choose).contains("王经理"));
        row(choose, "王经理").findViewById(R.id.choose_address).performClick();
        // Choosing a row finishes the chooser with a result, which is passed through delivered
        // before receiveResult so the dialog gets what the system would hand back.
        shadowOf(money).receiveResult(pick, shadowOf(choose).getResultCode(), delivered(shadowOf(choose).getResultIntent()));
        assertTrue(dialogTexts(), dialogTexts().contains("王经理  13800138000\n江苏省宿迁市宿城区幸福街道幸福路88号"));
        click((Activity) null, "确定");
        // With 5 left the knife is refused for lack of goods money.
        waitFor("the refusal", () -> "菜金不足".equals(lastToast()));

        click(money, "我的兑换");
        waitFor("my exchanges", () -> texts(money).contains("定制围裙"));
        String mine = texts(money);
        // The apron waits as 申请中, and the refused knife is never recorded.
        assertTrue(mine, mine.contains("定制围裙\n申请中") && !mine.contains("不锈钢菜刀"));
    }

    @Test
    public void detailByMonthFilteredByTradeTypeAndMonth() throws Exception {
        login();
        // G01 is exchanged through the API, so the detail holds a spend beside the new-buyer
        // reward.
        call("POST", "gift/exchange?token=" + SPUtil.getToken(), JSONObject.parseObject("{\"gift_no\":\"G01\"}"));
        GoodsMoneyActivity money = link("biz-x-caijin", GoodsMoneyActivity.class);
        click(money, "菜金明细 >");
        GoodsMoneyDetailActivity detail = next(money, GoodsMoneyDetailActivity.class);
        // Month headings are formatted from today's date, so the check holds in whichever month it
        // runs.
        String month = new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());
        waitFor("the detail", () -> texts(detail).contains("新人奖励"));
        String shown = texts(detail);
        // This month's group shows +20 gained, −10 used and the 10元话费 exchange line.
        assertTrue(shown, shown.contains(month + "\n获得 \n+20\n使用 \n-10\n兑换10元话费\n"));

        click(detail, "筛选 ▾");
        // The filter is a PopupWindow, reached through the application shadow; the month picker
        // opens a second popup, whose 确定 is pressed before the first is read again.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(filter, "获得");
        click(filter, "选择月份");
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        assertTrue(texts(filter), texts(filter).contains(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date())));
        click(filter, "确定");
        // Filtering to gains removes the exchange line and keeps the +20 reward.
        waitFor("the gains of this month", () -> !texts(detail).contains("兑换10元话费"));
        assertTrue(texts(detail), texts(detail).contains("新人奖励") && texts(detail).contains("+20\n"));
    }

    /** A result as the system hands it back: across a Parcel (a map extra arrives as a HashMap). */
    static Intent delivered(Intent result) {
        Parcel p = Parcel.obtain();
        result.writeToParcel(p, 0);
        // Rewinds the parcel after writing, so createFromParcel reads from the start.
        p.setDataPosition(0);
        Intent back = Intent.CREATOR.createFromParcel(p);
        // The copy already exists, so the parcel can go back to the pool.
        p.recycle();
        return back;
    }
}
