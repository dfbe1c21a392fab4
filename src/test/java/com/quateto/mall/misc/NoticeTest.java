package com.quateto.mall.misc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
        assertTrue(shown, shown.indexOf("平台服务协议更新") < shown.indexOf("新店好运来肉禽店入驻"));

        tap(list, "新店好运来肉禽店入驻");
        waitFor("the notice", () -> shadowOf(list).peekNextStartedActivity() != null);
        NoticeDetailActivity notice = next(list, NoticeDetailActivity.class);
        assertTrue(texts(notice).contains("新店好运来肉禽店入驻\n2024-06-08 10:00:00\n好运来肉禽店已入驻平台，冷链配送到店。"));
    }
}
