/*
 * Tests the message center against messages stored locally in MessageDB and against the app's push
 * broadcast. It covers the unread badge on 我的, MessageActivity's two type tabs, opening a linked
 * message, loading a long list by pages and clearing one tab. It also checks that cancelling an
 * order from its detail screen clears the still-open home screen's unaccepted badge. Messages are
 * seeded through pushed or sent as the broadcast, and orders are placed through call against the
 * test server.
 */
package com.quateto.mall.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.message.MessageActivity;
import com.quateto.mall.activity.notice.NoticeDetailActivity;
import com.quateto.mall.activity.order.CommonProOrderDetailActivity;
import com.quateto.mall.message.MessageVO;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.db.MessageDB;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The message center over the local MessageDB, pushed messages and the order badges' refresh signal. A push
 * arrives as the push stand-in's broadcast to MyMessageReceiver, which saves it with MessageDB.save; the other tests save theirs the same way.
 */
public class MessageTest extends MiscCase {

    /**
     * Saves a message straight to the database: type 0 is listed on the first tab and 1 on the
     * order tab, and day fills the June time, so day 5 gives 2024-06-05 10:00:00.
     */
    private static void pushed(long id, int type, String title, String link, int day) {
        MessageVO m = new MessageVO();
        m.setId(id);
        m.setType(type);
        m.setTitle(title);
        m.setContent(title + "的内容");
        m.setLink(link);
        m.setCreateTime(String.format("2024-06-%02d 10:00:00", day));
        new MessageDB().save(m);
    }

    /** The list of a tab's page (the pager holds the pages in the order they were made: the first tab's first). */
    private static RecyclerView page(Activity center, int tab) {
        return (RecyclerView) all(center.getWindow().getDecorView(), R.id.list).get(tab);
    }

    private static boolean markedNew(View row) {
        // A row counts as unread while its is_new marker has a non-zero layout width.
        return all(row, R.id.is_new).get(0).getLayoutParams().width != 0;
    }

    @Test
    public void aLinkedMessageOpensAndIsReadAndTheBadgeFollows() throws Exception {
        login();
        pushed(1, 0, "端午节配送时间调整", "notice:1", 5);
        pushed(2, 0, "欢迎使用", null, 1);
        pushed(3, 1, "订单已发货", "order:20240601", 6);
        Activity home = myPage();
        // The badge counts all three unread messages across both types.
        waitFor("the badge", () -> "3".contentEquals(((TextView) first(home, R.id.message_unread_count)).getText()));

        click(first(home, R.id.message));
        MessageActivity center = next(home, MessageActivity.class);
        waitFor("the system messages", () -> texts(page(center, 0)).contains("端午节配送时间调整"));
        assertFalse(texts(page(center, 0)).contains("订单已发货")); // on the other type's tab
        // Row 0 is the linked day-5 message and row 1 the unlinked day-1 one, newest first.
        View newest = all(page(center, 0), R.id.item).get(0);
        View unlinked = all(page(center, 0), R.id.item).get(1);
        assertTrue(markedNew(newest) && markedNew(unlinked));

        click(unlinked); // no link: nothing opens and it stays unread
        assertTrue(markedNew(unlinked));
        // Opening the linked row marks it read, so the unread count drops from 3 to 2, both in
        // MessageDB and on the home badge.
        click(newest);
        waitFor("the notice", () -> shadowOf(center).peekNextStartedActivity() != null);
        NoticeDetailActivity notice = next(center, NoticeDetailActivity.class);
        assertTrue(texts(notice).contains("端午节期间配送时间调整通知"));
        assertFalse(markedNew(all(page(center, 0), R.id.item).get(0)));
        assertEquals(2, new MessageDB().countAllUnread());
        assertEquals("2", ((TextView) first(home, R.id.message_unread_count)).getText().toString());
    }

    @Test
    public void aPushedOrderMessageIsListedAndCountedAndOpensItsOrder() throws Exception {
        JSONObject order = JSON.parseObject("{\"shop_no\":104,\"delivery_type\":20,\"pay_type\":10,\"goods\":[{\"sku_no\":3014,\"booking_quantity\":5}]}");
        order.put("token", login().getString("token"));
        // A real order is placed first so the pushed link names an order that exists on the
        // server.
        String orderNo = call("POST", "order", order).getJSONObject("result").getString("order_no");
        Activity home = myPage();
        // The type travels as the string "1", which puts the message on the order tab; coverImage
        // points at the test server so the row's cover can show.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.alibaba.sdk.android.push.NOTIFICATION")
                .putExtra("title", "订单已提交").putExtra("content", "订单" + orderNo + "等待商家接单")
                .putExtra("type", "1").putExtra("link", "order:" + orderNo)
                .putExtra("coverImage", "http://127.0.0.1:" + server.port() + "/img/splash.png"));
        waitFor("the badge", () -> "1".contentEquals(((TextView) first(home, R.id.message_unread_count)).getText()));

        click(first(home, R.id.message));
        MessageActivity center = next(home, MessageActivity.class);
        tap(center, "订单消息");
        // page(center, 1) is the order tab's list, and the trailing newline requires 订单已提交 to end
        // a text.
        waitFor("the order message", () -> texts(page(center, 1)).contains("订单已提交\n"));
        View row = all(page(center, 1), R.id.item).get(0);
        assertTrue(texts(row).contains("订单" + orderNo + "等待商家接单\n"));
        // The broadcast carries no time, so only the shape of the shown time is checked.
        assertTrue(((TextView) all(page(center, 1), R.id.time).get(0)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // With a cover URL the row shows a cover of non-zero width as well as its unread marker.
        assertTrue(markedNew(row) && all(row, R.id.cover).get(0).getLayoutParams().width != 0);
        click(row);
        CommonProOrderDetailActivity detail = next(center, CommonProOrderDetailActivity.class);
        assertEquals(orderNo, detail.getIntent().getStringExtra("order_no"));
    }

    @Test
    public void aLongListLoadsByPagesAtItsEndAndClearEmptiesTheTab() throws Exception {
        login();
        // Twelve type-0 messages on days 1 to 12, plus one order message that clearing the first
        // tab must leave alone.
        for (int i = 1; i <= 12; i++) pushed(i, 0, "消息" + i, null, i);
        pushed(99, 1, "订单消息", null, 20);
        Activity home = myPage();
        click(first(home, R.id.message));
        MessageActivity center = next(home, MessageActivity.class);
        RecyclerView list = page(center, 0);
        waitFor("the first page", () -> texts(list).contains("消息12"));
        // The first page holds the ten newest, 消息12 down to 消息3, plus one load-more row: 11 items.
        assertEquals(11, list.getAdapter().getItemCount()); // 10 and the load-more row
        list.scrollToPosition(10); // the end of the list in view asks for the next page
        // The second page adds the last two messages: 10 + 2 + 1 = 13 items.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        waitFor("the end of the list", () -> texts(list).contains("没有更多数据了"));
        // The newline keeps 消息10, 消息11 or 消息12 from matching 消息1.
        assertTrue(texts(list).contains("消息1\n"));

        tap(center, "清空");
        // Only the one footer row remains after the tab is cleared.
        waitFor("the tab emptied", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(0, new MessageDB().count(0));
        // Clearing affects only the shown type: count(0) is 0 while the order message keeps
        // count(1) at 1.
        assertEquals(1, new MessageDB().count(1));
    }

    @Test
    public void anOrderClosedElsewhereRefreshesTheOrderBadges() throws Exception {
        JSONObject order = JSON.parseObject("{\"shop_no\":104,\"delivery_type\":20,\"pay_type\":10,\"goods\":[{\"sku_no\":3014,\"booking_quantity\":5}]}");
        order.put("token", login().getString("token"));
        String orderNo = call("POST", "order", order).getJSONObject("result").getString("order_no");
        Activity home = myPage();
        TextView unaccepted = first(home, R.id.tip_order_unaccepted);
        // The new order waits for the shop to accept it, so 我的 shows 1 on the unaccepted badge.
        waitFor("the unaccepted badge", () -> unaccepted.getVisibility() == View.VISIBLE && "1".contentEquals(unaccepted.getText()));

        LinkUtil.opLink(home, "order:" + orderNo);
        CommonProOrderDetailActivity detail = next(home, CommonProOrderDetailActivity.class);
        waitFor("the order", () -> "取消订单".contentEquals(((TextView) first(detail, R.id.tv_sure)).getText()));
        settle(); // home's promotion notice has come up before the cancel dialog
        // For this unaccepted order tv_sure reads 取消订单; clicking it opens a confirmation dialog,
        // and its positive button confirms.
        click(first(detail, R.id.tv_sure));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The badge on the home screen, still open underneath, hides without 我的 being reopened.
        waitFor("the badge cleared", () -> unaccepted.getVisibility() != View.VISIBLE);
        // After the cancel the server holds the order at status 98.
        assertEquals(98, server.order(orderNo).getIntValue("order_status"));
    }
}
