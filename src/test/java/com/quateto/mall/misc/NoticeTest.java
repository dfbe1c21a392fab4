/*
 * Walks from 我的 to the notice list and into one notice. It checks the order of the first page,
 * then loads a second page with 加载更多. It then opens a notice and compares its title, time and
 * body.
 */
package com.quateto.mall.misc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.quateto.mall.R;
import com.quateto.mall.activity.notice.NoticeActivity;
import com.quateto.mall.activity.notice.NoticeDetailActivity;

import org.junit.Test;

/** The platform's notices: the list from 我的 and a notice opened from it. */
public class NoticeTest extends MiscCase {

    @Test
    public void theNoticeListOpensANotice() throws Exception {
        login();
        Activity home = myPage();
        click(first(home, R.id.notice));
        NoticeActivity list = next(home, NoticeActivity.class);
        waitFor("the notices", () -> texts(list).contains("端午节期间配送时间调整通知"));
        String shown = texts(list);
        // The agreement update must appear before the new-shop notice in the shown text.
        assertTrue(shown, shown.indexOf("平台服务协议更新") < shown.indexOf("新店好运来肉禽店入驻"));

        // a page holds 10 notices: "加载更多" brings the 11th, and the first page stays listed
        RecyclerView rows = first(list, R.id.list);
        // Scrolling to the last row brings the load_more view into the layout so it can be found.
        scrollTo(rows, rows.getAdapter().getItemCount() - 1);
        click(first(list, R.id.load_more));
        waitFor("the next page", () -> {
            // The list is scrolled again on each poll because the new rows extend it past the
            // view.
            scrollTo(rows, rows.getAdapter().getItemCount() - 1);
            return texts(list).contains("春节期间暂停配送通知");
        });
        scrollTo(rows, 0);
        assertTrue(texts(list).contains("平台服务协议更新"));

        tap(list, "新店好运来肉禽店入驻");
        waitFor("the notice", () -> shadowOf(list).peekNextStartedActivity() != null);
        NoticeDetailActivity notice = next(list, NoticeDetailActivity.class);
        assertTrue(texts(notice).contains("新店好运来肉禽店入驻\n2024-06-08 10:00:00\n好运来肉禽店已入驻平台，冷链配送到店。"));
    }
}
