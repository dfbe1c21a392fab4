/*
 * Drives the "My" tab of the home screen and the screens its rows open, under Robolectric and
 * against the test mall server. Most tests either tap the tab on IndexActivity through myTab or
 * start a screen's activity directly with an Intent. They then poll with waitFor until the
 * server's answers have reached the views. Server state is set up through raw API calls (call)
 * using the token that login stored in SPUtil, so the screen under test only has to read it back.
 * Started screens are checked through the Robolectric activity shadow's queue of started intents.
 */
package com.quateto.mall.account;

import static com.quateto.mall.account.Ui.click;
import static com.quateto.mall.account.Ui.rows;
import static com.quateto.mall.account.Ui.text;
import static com.quateto.mall.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quateto.mall.IndexActivity;
import com.quateto.mall.MallTestCase;
import com.quateto.mall.R;
import com.quateto.mall.activity.BluetoothConnectActivity;
import com.quateto.mall.activity.H5Activity;
import com.quateto.mall.activity.ReceiveDeliveryActivity;
import com.quateto.mall.activity.goods.GoodsDetailActivity;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.activity.message.MessageActivity;
import com.quateto.mall.activity.my.BillActivity;
import com.quateto.mall.activity.my.BrowsingRecordActivity;
import com.quateto.mall.activity.my.EvaluateActivity;
import com.quateto.mall.activity.my.ExtensionActivity;
import com.quateto.mall.activity.my.FocusActivity;
import com.quateto.mall.activity.my.GoodsMoneyActivity;
import com.quateto.mall.activity.my.InvoiceActivity;
import com.quateto.mall.activity.my.LotteryRecordActivity;
import com.quateto.mall.activity.my.MyOrderActivity;
import com.quateto.mall.activity.my.MySettingActivity;
import com.quateto.mall.activity.my.OrderReturnActivity;
import com.quateto.mall.activity.my.PersonVoucherActivity;
import com.quateto.mall.activity.notice.NoticeActivity;
import com.quateto.mall.activity.setting.IdentificationActivity;
import com.quateto.mall.activity.shop.ShopHomeActivity;
import com.quateto.mall.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The "My" tab (我的): the buyer, the screen each row opens, and the referral, history and follows screens. */
public class MyPageTest extends MallTestCase {

    /** Opens the home screen and taps the "我的" tab. */
    private Activity myTab() throws Exception {
        // The label is read from the app's own string resource, so the search matches whatever
        // text the tab actually shows.
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        // Ui.find returns the first TextView, searching depth first, whose text equals the label
        // exactly.
        View tab = Ui.find(home.getWindow().getDecorView(), home.getString(R.string.item_my));
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        // Lets the work posted by the tab switch run before the caller looks for the tab's views.
        idle();
        return home;
    }

    /** The buyer's name and certification state; each row opens its screen with its extras, feedback says it is unavailable. */
    @Test
    public void myTabShowsTheBuyerAndOpensEachRow() throws Exception {
        login();
        Activity home = myTab();
        // Both fields fill only after the profile request answers, so the test polls instead of
        // asserting at once; startsWith allows more text after "未认证" in that field.
        waitFor("the buyer", () -> text(home, R.id.login).equals("演示餐厅") && text(home, R.id.qyrzString).startsWith("未认证"));
        // Each triple is a view id, the activity class it must start, and that screen's extras as
        // sorted "key=value" pairs joined together. rowsOpen first drains whatever the home screen
        // started, so only each row's own start is compared. Example: R.id.order_unpaid must start
        // MyOrderActivity with one extra, tab_index 1, which reads "tab_index=1".
        Ui.rowsOpen(home,
                R.id.avatar, MySettingActivity.class, "",
                R.id.login, MySettingActivity.class, "",
                R.id.iv_user_head, MySettingActivity.class, "",
                R.id.setting, MySettingActivity.class, "",
                R.id.ll_cert, IdentificationActivity.class, "",
                R.id.message, MessageActivity.class, "tab_index=0",
                R.id.my_order, MyOrderActivity.class, "tab_index=0",
                R.id.order_unpaid, MyOrderActivity.class, "tab_index=1",
                R.id.order_unaccepted, MyOrderActivity.class, "tab_index=1",
                R.id.order_unreceived, MyOrderActivity.class, "tab_index=2",
                R.id.order_unevaluated, EvaluateActivity.class, "tab_index=0",
                R.id.order_return, OrderReturnActivity.class, "tab_index=0",
                R.id.bill, BillActivity.class, "tab_index=0",
                R.id.invoice, InvoiceActivity.class, "tab_index=0",
                R.id.focus_goods, FocusActivity.class, "tab_index=0",
                R.id.focus_shop, FocusActivity.class, "tab_index=1",
                R.id.promotion_voucher, PersonVoucherActivity.class, "tab_index=0",
                R.id.relative_goods_money, GoodsMoneyActivity.class, "",
                R.id.relative_lottery_record, LotteryRecordActivity.class, "showGoLottery=true",
                R.id.browing_record, BrowsingRecordActivity.class, "",
                R.id.extension, ExtensionActivity.class, "",
                R.id.notice, NoticeActivity.class, "",
                R.id.relative_receive, ReceiveDeliveryActivity.class, "", // shown in the xyzc builds only
                R.id.relative_bluetooth, BluetoothConnectActivity.class, "", // likewise
                R.id.help, H5Activity.class, "url=https://www.mall.example/help/helper.html?type=1",
                R.id.after_sale, H5Activity.class, "url=http://www.mall.example/h5/app/ass.html",
                R.id.register_agreement, H5Activity.class, "url=http://www.mall.example/h5/app/agreement.html");
        // click runs idle after the tap, so the toast is already posted when lastToast reads it.
        click(home, R.id.feedback);
        assertEquals("意见反馈服务暂不可用", lastToast()); // the feedback SDK's stand-in
    }

    /** Logged out, a tapped row opens the login screen; once logged in, the tap goes on to its screen. */
    @Test
    public void tapWhileLoggedOutGoesOnAfterLogin() throws Exception {
        // This test skips login, so the row tap below meets the logged-out path.
        Activity home = myTab();
        click(home, R.id.focus_shop);
        Intent last = null;
        // The tap may start several intents. The loop drains the whole queue, skips intents
        // without a component, and keeps the last explicit one. That one must be the login screen,
        // or the cast on the next line fails.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) if (i.getComponent() != null) last = i;
        LoginActivity login = (LoginActivity) start(last);
        // Switches the login screen to password mode, so the mobile and password fields are the
        // ones read.
        login.findViewById(R.id.rb_password_login).performClick();
        type(login, R.id.mobile, BUYER);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.login);
        // The login screen finishes first, and only then does the home screen carry on with the
        // pending row, hence the two waits in this order.
        waitFor("the login", login::isFinishing);
        waitFor("the follows", () -> shadowOf(home).peekNextStartedActivity() != null);
        // The pending tap was focus_shop, which in the table above opens FocusActivity with
        // tab_index 1; the -1 default makes a missing extra fail.
        assertEquals(1, next(home, FocusActivity.class).getIntent().getIntExtra("tab_index", -1));
        assertEquals("演示餐厅", text(home, R.id.login));
    }

    /** No one invited yet. */
    @Test
    public void referralCode() throws Exception {
        login();
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), ExtensionActivity.class));
        // An exact match on the no-invitations text shows that the server returned no referrals.
        waitFor("the referrals", () -> text(a, R.id.txt_num).equals("您还没有邀请好友加入，快去邀请吧"));
    }

    /** A goods detail seen shows in the history; a row opens it again; "清空" empties it. */
    @Test
    public void browsingHistory() throws Exception {
        login();
        // The response is ignored; only the visit the server records matters here.
        call("GET", "goods/detail/2001?sku_no=3001&token=" + SPUtil.getToken(), null); // the buyer opens a goods detail
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), BrowsingRecordActivity.class));
        // Rows are counted through their goods_name view, so list children of other kinds are left
        // out.
        waitFor("the history", () -> rows(a, R.id.goods_name).size() == 1);
        assertEquals("上海青", text(rows(a, R.id.goods_name).get(0), R.id.goods_name));
        rows(a, R.id.goods_name).get(0).findViewById(R.id.item).performClick();
        // 3001 is the sku_no the visit above used, so the history row carries the sku through to
        // the detail screen.
        assertEquals(3001, next(a, GoodsDetailActivity.class).getIntent().getIntExtra("sku_no", 0));
        a.findViewById(R.id.topbar_right_add_button).performClick();
        Ui.pick("清空");
        // Both the toast and the emptied list are required, so the wait passes only once the clear
        // request has returned and the list has redrawn.
        waitFor("the empty history", () -> "浏览记录已清空".equals(lastToast()) && rows(a, R.id.goods_name).isEmpty());
    }

    /** Followed goods and shops on their tabs; a long press unfollows; a shop row opens the shop. */
    @Test
    public void followedGoodsAndShops() throws Exception {
        login();
        // The follows are created through the API, not the UI, so the screens only have to show
        // and remove them.
        call("POST", "goods/focus/3001?token=" + SPUtil.getToken(), null);
        call("POST", "shop/focus/101?token=" + SPUtil.getToken(), null);
        Activity goods = start(new Intent(RuntimeEnvironment.getApplication(), FocusActivity.class).putExtra("tab_index", 0));
        waitFor("the goods", () -> rows(goods, R.id.goods_name).size() == 1);
        // A long press, not a tap, brings up the dialog that offers "取消关注".
        rows(goods, R.id.goods_name).get(0).findViewById(R.id.item).performLongClick();
        Ui.pick("取消关注");
        waitFor("the unfollow", () -> "取消关注成功".equals(lastToast()));
        // The server's own follow list is read back, proving the unfollow reached the server and
        // not just the screen.
        assertTrue(call("GET", "buyer/focus/goods/list/10-1?token=" + SPUtil.getToken(), null).getJSONObject("result").getJSONArray("list").isEmpty());
        Activity shops = start(new Intent(RuntimeEnvironment.getApplication(), FocusActivity.class).putExtra("tab_index", 1));
        waitFor("the shops", () -> rows(shops, R.id.shop_name).size() == 1);
        rows(shops, R.id.shop_name).get(0).findViewById(R.id.item).performClick();
        // 101 is the shop followed above, passed on as the shop_no extra.
        assertEquals(101, next(shops, ShopHomeActivity.class).getIntent().getIntExtra("shop_no", 0));
    }
}
