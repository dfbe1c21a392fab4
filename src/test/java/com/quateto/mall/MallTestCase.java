package com.quateto.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.util.CarCacheUtil;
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

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: a fresh mall server replacement per test on the manifest's GATEWAY port (up before the
 * app starts), the app's
 * own session for the seeded buyer, and bounded waits that idle the main looper while OkHttp answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTestCase {
    public static final String BUYER = "13800138000";
    public static final String PASSWORD = "123456";

    protected MallServer server;
    /** Started ahead of each test, so that the app Robolectric creates before @Before finds its server up. */
    private static MallServer ahead;

    @BeforeClass
    public static void startServerAhead() throws Exception {
        ahead = bind();
    }

    @AfterClass
    public static void stopServerAhead() {
        if (ahead != null) ahead.stop();
        ahead = null;
    }

    @Before
    public void startServer() throws Exception {
        server = ahead != null ? ahead : bind();
        ahead = null;
    }

    private static MallServer bind() throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                return MallServer.start(MallServer.DEFAULT_PORT, new File("stubs/server/mall-data.json"));
            } catch (BindException busy) {
                if (System.currentTimeMillis() > end) throw busy;
                Thread.sleep(200);
            }
        }
    }

    @After
    public void stopServer() throws Exception {
        try {
            idle();
        } finally {
            // Screens of a finished test are never destroyed by the host: stop the Rx timers they left running
            // (e.g. PayActivity's status polling), so that they don't answer in the next test.
            Schedulers.shutdown();
            Schedulers.start();
            if (server != null) server.stop();
            ahead = bind(); // a fresh one for the next test
        }
        // Screens of a finished test are never destroyed, and several never unregister: drop them from the
        // app-wide EventBus so that they don't answer the next test's events.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        // FileProvider keeps the roots it found first (in this test's own files directory) for good: drop them.
        Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The texts of the shown views under v, one a line. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    protected static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The first shown TextView under root whose text is exactly text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "save" until the screen takes it: it takes one tap in 5 seconds (of the real clock, across screens). */
    protected static void save(Activity add, BooleanSupplier taken) {
        waitFor("the save", () -> {
            add.findViewById(R.id.brn_save).performClick();
            return taken.getAsBoolean();
        });
    }

    /** Scrolls a list to a position and lays it out there, as a frame would. */
    protected static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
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

    /** Puts a SKU into the cart as a goods list's stepper does, with the goods row the server gives (a count, checked). */
    protected void putInCart(int sku, double count) throws Exception {
        String row = call("GET", "order/goods/salescheck?sku_nos=" + sku, null).getJSONArray("result").getString(0);
        CarCacheBean.CarCacheShop.CarCacheGoods goods = JSON.parseObject(row, CarCacheBean.CarCacheShop.CarCacheGoods.class);
        goods.setCount(count);
        CarCacheUtil.addToCar(goods);
    }

    /** Waits until the app has stopped calling the server (no answer for 1 s) and the main looper is idle. */
    protected void settle() {
        long end = System.currentTimeMillis() + 10_000, quietSince = System.currentTimeMillis();
        int seen = server.served();
        while (System.currentTimeMillis() - quietSince < 1000) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the app kept calling the server");
            idle();
            if (server.served() != seen) {
                seen = server.served();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /**
     * The activity the given one started last (waiting for it, if a server answer starts it), set up. System
     * screens it asked for on the way (e.g. a permission prompt) are passed over.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        try {
            waitFor("a screen started by " + from.getClass().getSimpleName(), () -> {
                Intent intent = shadowOf(from).getNextStartedActivity();
                while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
                started[0] = intent;
                return intent != null;
            });
        } catch (AssertionError none) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        Intent intent = started[0];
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
