package com.quateto.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.GuideActivity;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.exception.HttpResponseException;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules every screen rests on: how BaseAPI (OkHttp + Handler) and ResponseTransform (Retrofit + Rx)
 * hand on code 0, another code with the server's message, and 900 (the session is gone), and what the app does then.
 */
public class ApiRulesTest extends HomeTestCase {

    /** BaseAPI: code 0 gives the caller's success value and the result; another code gives 10, the message and the code. */
    @Test
    public void baseApiHandsOnResultsAndErrors() {
        List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        MallApi api = new MallApi(RuntimeEnvironment.getApplication());
        api.getNotice(3, handler, 7);
        waitFor("the notice", () -> got.size() == 1);
        assertEquals(7, got.get(0).what);
        assertEquals("平台服务协议更新", ((JSONObject) got.get(0).obj).getString("title"));

        api.getNotice(99, handler, 7);
        waitFor("the error", () -> got.size() == 2);
        assertEquals(10, got.get(1).what);
        assertEquals("公告不存在", got.get(1).obj);
        assertEquals(1, got.get(1).arg1);
        api.opError(got.get(1));
        assertEquals("公告不存在", lastToast());
    }

    /** ResponseTransform: code 0 gives the result as text; another code an HttpResponseException with message and code. */
    @Test
    public void responseTransformHandsOnResultsAndErrors() {
        String version = HttpRequest.getHttpService().checkVersion().flatMap(new ResponseTransform.ResponseFunction()).blockingFirst();
        assertEquals(59, JSON.parseObject(version).getIntValue("version_code"));
        assertFails("优惠券不存在", 1, () -> HttpRequest.getHttpService().voucherScope("V0").flatMap(new ResponseTransform.ResponseFunction()).blockingFirst());
        SPUtil.saveToken("gone");
        assertFails("登录已失效，请重新登录", 900, () -> HttpRequest.getHttpService().promotionNotice().flatMap(new ResponseTransform.ResponseFunction()).blockingFirst());
    }

    private static void assertFails(String message, int code, Runnable call) {
        try {
            call.run();
            fail("no error");
        } catch (RuntimeException e) {
            HttpResponseException cause = (HttpResponseException) e.getCause();
            assertEquals(message, cause.getMessage());
            assertEquals(code, cause.getResponseCode());
        }
    }

    /** With a session the server no longer knows, a BaseAPI call shows the server's message and opens the login screen. */
    @Test
    public void anExpiredSessionOpensTheLoginScreen() throws Exception {
        SPUtil.saveToken("expired");
        IndexActivity index = openHome();
        waitFor("the home's voucher check", () -> "登录已失效，请重新登录".equals(lastToast())); // the Rx path: the message alone
        assertEquals(null, shadowOf(index).getNextStartedActivity());
        LinkUtil.opLink(index, "orderReturn:1"); // a link of a message, through ReturnApi (BaseAPI)
        waitFor("the login screen", () -> shadowOf(index).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", lastToast());
    }

    /** A launch with a session the server no longer knows drops the token, so the app runs logged out. */
    @Test
    public void launchDropsAnExpiredToken() throws Exception {
        SPUtil.saveToken("expired");
        start(intent(GuideActivity.class));
        waitFor("the login check", () -> !SPUtil.isLogin());
    }
}
