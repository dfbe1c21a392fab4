/*
 * Every public accessor reads or writes one key of a single private preferences file through a few
 * private helpers. Plain text goes through putString and getString, and JSON objects are stored as
 * their text and parsed back by getJSONObject. Serializable models go through putObject and
 * getObject. Reads return null when a key is missing or cannot be read back, except getToken,
 * which returns "", and getCertificated, which returns 0. Writes use apply, so a value read right
 * after it is saved already sees the change. TDevice keeps its device id in this same file through
 * getPreferences.
 */
package com.quateto.mall.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.model.BluetoothDeviceBean;
import com.quateto.mall.model.Location;
import com.quateto.mall.model.Shop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The session and settings kept on the device, in one SharedPreferences file: the token, the buyer
 * account (JSON) and its latest login, the server config, locations, the shop being visited and the
 * Bluetooth scale. JSON objects are stored as their text, Serializable objects as Base64 of their
 * Java serialization.
 */
public class SPUtil {

    /**
     * Reads look only in this file, so renaming it leaves every value saved so far unreachable.
     */
    private static final String PREF_NAME = "creativelocker.pref";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_LATEST_LOGIN = "latest_login_log";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_CURRENT_LOCATION = "current_location";
    private static final String KEY_SELECTED_LOCATION = "selected_location";
    private static final String KEY_NEARBY_LOCATIONS = "nearby_locations";
    private static final String KEY_SHOP = "shop";
    private static final String KEY_BLUETOOTH_DEVICE = "bluetooth_device";
    private static final String KEY_FIRST_JUMP = "first_jump";

    /**
     * Package-private so other util classes such as TDevice share the same file. It uses the
     * application context, so it works without an Activity.
     */
    static SharedPreferences getPreferences() {
        return BaseApplication.context().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(String key, String value) {
        // SharedPreferences treats a null value as remove, so the save methods that pass null
        // clear their key.
        getPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    private static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    private static void putObject(String key, Serializable value) {
        // A null value deletes the key, so a later getObject returns null rather than the previous
        // object.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream's internal block buffer, and toByteArray would
            // otherwise miss its last bytes.
            out.close();
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // On failure, for example a member that is not Serializable, nothing is written and
            // the earlier value stays.
            Log.e("SPUtil", "save " + key, e);
        }
    }

    /**
     * The cast to T is checked only at the caller's assignment, outside this try. A stored object
     * of another class therefore throws ClassCastException there instead of returning null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getObject(String key) {
        String text = getString(key);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Decodes with the same NO_WRAP flag used to encode.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return (T) in.readObject();
        } catch (Exception e) {
            // Bad Base64 or a class whose serialized form no longer matches gives null, not an
            // exception.
            Log.e("SPUtil", "read " + key, e);
            return null;
        }
    }

    private static JSONObject getJSONObject(String key) {
        String text = getString(key);
        return TextUtils.isEmpty(text) ? null : JSON.parseObject(text);
    }

    // ---- login session ----

    public static void saveToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public static String getToken() {
        // Defaults to "" rather than null, so callers can test emptiness without a null check.
        return getPreferences().getString(KEY_TOKEN, "");
    }

    public static void removeToken() {
        remove(KEY_TOKEN);
    }

    public static boolean isLogin() {
        // Only the token is checked; whether an account JSON is stored plays no part.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Opens the login screen.
     */
    public static void login(Context context) {
        // A null context falls back to the application context.
        Context from = context == null ? BaseApplication.context() : context;
        Intent intent = new Intent(from, LoginActivity.class);
        // Android refuses to start an Activity from a non-Activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public static void saveAccount(JSONObject account) {
        // A null account clears the key through putString.
        putString(KEY_ACCOUNT, account == null ? null : account.toJSONString());
    }

    public static JSONObject getAccount() {
        return getJSONObject(KEY_ACCOUNT);
    }

    public static String getBuyerNo() {
        JSONObject account = getAccount();
        return account == null ? null : account.getString("buyer_no");
    }

    /**
     * The login name (mobile) of the account.
     */
    public static String getUsername() {
        JSONObject account = getAccount();
        return account == null ? null : account.getString("username");
    }

    /**
     * Certification state of the account: 0 not certified, 1 pending, 2 passed, 3 failed. 0 when
     * unknown.
     */
    public static Integer getCertificated() {
        JSONObject account = getAccount();
        // getInteger gives null when the field is missing. For example, {"certificated":2} yields
        // 2, while {} or no saved account yields 0.
        Integer certificated = account == null ? null : account.getInteger("certificated");
        return certificated == null ? 0 : certificated;
    }

    public static void saveLatestLogin(JSONObject latestLogin) {
        putString(KEY_LATEST_LOGIN, latestLogin == null ? null : latestLogin.toJSONString());
    }

    public static void saveConfig(JSONObject config) {
        putString(KEY_CONFIG, config == null ? null : config.toJSONString());
    }

    public static void removeFirstJump() {
        remove(KEY_FIRST_JUMP);
    }

    // ---- locations ----

    public static void saveCurrentLocation(Location location) {
        putObject(KEY_CURRENT_LOCATION, location);
    }

    public static Location getCurrentLocation() {
        return getObject(KEY_CURRENT_LOCATION);
    }

    public static void saveSelectedLocation(Location location) {
        putObject(KEY_SELECTED_LOCATION, location);
    }

    public static Location getSelectedLocation() {
        return getObject(KEY_SELECTED_LOCATION);
    }

    public static void saveNearbyLocations(List<Location> locations) {
        // List itself is not Serializable, so the elements are copied into an ArrayList, which is.
        // getNearbyLocations then reads back that ArrayList.
        putObject(KEY_NEARBY_LOCATIONS, locations == null ? null : new ArrayList<>(locations));
    }

    public static List<Location> getNearbyLocations() {
        return getObject(KEY_NEARBY_LOCATIONS);
    }

    /**
     * "lat,lng" of the selected location, else of the current one (see MapUtil.getCoordinate).
     */
    public static String getCoordinate() {
        // Nothing is read from this file here; the work is done entirely by MapUtil.
        return MapUtil.getCoordinate();
    }

    // ---- shop being visited ----

    public static void saveShop(Shop shop) {
        putObject(KEY_SHOP, shop);
    }

    public static Shop getShop() {
        return getObject(KEY_SHOP);
    }

    public static void removeShop() {
        remove(KEY_SHOP);
    }

    // ---- Bluetooth scale ----

    public static void saveBluetoothDevice(BluetoothDeviceBean device) {
        // The device is kept as JSON text, not as a serialized object, and getBluetoothDevice
        // hands back that text unparsed.
        putString(KEY_BLUETOOTH_DEVICE, device == null ? null : JSON.toJSONString(device));
    }

    /**
     * JSON text of the last connected device, or null.
     */
    public static String getBluetoothDevice() {
        return getString(KEY_BLUETOOTH_DEVICE);
    }
}
