package com.quateto.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.util.SPUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: a fresh mall server replacement per test on the manifest's GATEWAY port, the app's
 * own session for the seeded buyer, and bounded waits that idle the main looper while OkHttp answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTestCase {
    public static final String BUYER = "13800138000";
    public static final String PASSWORD = "123456";

    protected MallServer server;

    @Before
    public void startServer() throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                server = MallServer.start(MallServer.DEFAULT_PORT, new File("stubs/server/mall-data.json"));
                return;
            } catch (BindException busy) {
                if (System.currentTimeMillis() > end) throw busy;
                Thread.sleep(200);
            }
        }
    }

    @After
    public void stopServer() throws Exception {
        idle();
        if (server != null) server.stop();
        // Screens of a finished test are never destroyed, and several never unregister: drop them from the
        // app-wide EventBus so that they don't answer the next test's events.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Logs the seeded buyer in on the server and keeps the session the way LoginActivity does. */
    protected JSONObject login() throws Exception {
        return login(BUYER, PASSWORD);
    }

    protected JSONObject login(String mobile, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("login_type", 2);
        body.put("mobile", mobile);
        body.put("password", password);
        body.put("system_code", "BUYER_SYSTEM");
        body.put("source", 2);
        JSONObject result = call("POST", "login2", body).getJSONObject("result");
        SPUtil.saveToken(result.getString("token"));
        SPUtil.saveAccount(result.getJSONObject("account"));
        SPUtil.saveLatestLogin(result.getJSONObject("latest_login_log"));
        return result;
    }

    /** One call to the server replacement, as a second client would make it (no app code). */
    protected JSONObject call(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The activity the given one started last, set up (created, started, resumed, laid out). */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return expected.cast(start(intent));
    }

    /**
     * Sets up the activity an intent names, as the system would start it: the intent crosses a Parcel first
     * (so a JSONArray extra arrives as the ArrayList of maps a device delivers).
     */
    protected static Activity start(Intent intent) throws ClassNotFoundException {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        Class<? extends Activity> type = Class.forName(delivered.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, delivered).setup().get();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
