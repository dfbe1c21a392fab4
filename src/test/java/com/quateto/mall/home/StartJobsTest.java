/*
 * Tests the launch path: GuideActivity with an optional token, the settings the application
 * fetches when it starts, and StartADActivity's splash ad, including tapping it, skipping it and
 * rotating among several ads. openAd advances the main looper in 100 ms steps until the guide has
 * started its next activity, then builds that activity. Rotation is checked through
 * DiskLruCacheUtil's start_ad_last entry, which each StartADActivity start rewrites with the image
 * it picked.
 */
package com.quateto.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.GuideActivity;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.StartADActivity;
import com.quateto.mall.activity.shop.NewShopActivity;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.cache.CacheName;
import com.quateto.mall.util.cache.DiskLruCacheUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launch: GuideActivity, the app's initialisation and the splash ad. */
public class StartJobsTest extends HomeTestCase {

    private StartADActivity openAd(GuideActivity guide) throws Exception {
        waitFor("the ad screen", () -> {
            // Each round moves the clock 100 ms forward so delayed work in the guide runs; peek
            // leaves the started intent for next() to take.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(guide).peekNextStartedActivity() != null;
        });
        return next(guide, StartADActivity.class);
    }

    /** A launch with a token keeps the session, refreshes the buyer's profile and opens the server's splash ad. */
    @Test
    public void launchKeepsTheSessionAndOpensTheAd() throws Exception {
        // login yields a valid token; the stored token and account are then cleared, so only the
        // launch intent's token can restore them.
        String token = login().getString("token");
        SPUtil.removeToken();
        SPUtil.saveAccount(null);
        GuideActivity guide = (GuideActivity) start(intent(GuideActivity.class).putExtra("token", token));
        // The account comes back only if the profile request made with the intent's token
        // succeeds.
        waitFor("the buyer's profile", () -> SPUtil.getAccount() != null);
        assertEquals(token, SPUtil.getToken());
        assertEquals("演示餐厅", SPUtil.getAccount().getString("buyer_name"));
        StartADActivity ad = openAd(guide);
        // The ad list reaches StartADActivity as a serializable extra of maps, one per ad.
        Map<?, ?> first = (Map<?, ?>) ((List<?>) ad.getIntent().getSerializableExtra("ad")).get(0);
        assertTrue(first.get("img").toString().endsWith("/img/splash.png"));
        assertTrue(guide.isFinishing());
    }

    /** The app's start asks the server for its settings and keeps them. */
    @Test
    public void appStartKeepsTheServerSettings() {
        // No activity is started here: the answer to the settings request is expected under
        // "config" in the creativelocker.pref preferences, as JSON with a service_phone field.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        String kept = app.getSharedPreferences("creativelocker.pref", 0).getString("config", null);
        assertEquals("400-800-1234", JSON.parseObject(kept).getString("service_phone"));
    }

    /** Tapping the splash ad opens home, and home opens the ad's link. */
    @Test
    public void tappingTheAdOpensItsLinkOverHome() throws Exception {
        StartADActivity ad = openAd((GuideActivity) start(intent(GuideActivity.class)));
        waitFor("the ad image", () -> ((BGABanner) ad.findViewById(R.id.banner_guide_background)).getItemCount() == 1);
        ((BGABanner) ad.findViewById(R.id.banner_guide_background)).getItemImageView(0).performClick();
        // The tap hands the ad's link to IndexActivity as the "link" extra, and IndexActivity then
        // starts the page for it: newshop opens NewShopActivity.
        IndexActivity index = next(ad, IndexActivity.class);
        assertEquals("newshop", index.getIntent().getStringExtra("link"));
        assertEquals(NewShopActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    /** With several ads, tapping the one shown opens that ad's link, not the first ad's. */
    @Test
    public void tappingTheShownAdOpensItsOwnLink() throws Exception {
        ArrayList<Map<String, Object>> ads = new ArrayList<>();
        for (String[] entry : new String[][]{{"a.png", "allshop"}, {"b.png", "newshop"}}) {
            Map<String, Object> ad = new HashMap<>();
            ad.put("img", "http://127.0.0.1:" + server.port() + "/img/" + entry[0]);
            ad.put("link", entry[1]);
            ads.add(ad);
        }
        DiskLruCacheUtil.saveObject((String) ads.get(0).get("img"), CacheName.start_ad_last); // the launch before showed the first
        StartADActivity ad = (StartADActivity) start(intent(StartADActivity.class).putExtra("ad", ads));
        // With a.png stored as last shown, this launch picks b.png and writes it back, so the tap
        // below must carry b's link, newshop.
        assertEquals(ads.get(1).get("img"), DiskLruCacheUtil.readObject(CacheName.start_ad_last));
        waitFor("the ad image", () -> ((BGABanner) ad.findViewById(R.id.banner_guide_background)).getItemCount() == 1);
        ((BGABanner) ad.findViewById(R.id.banner_guide_background)).getItemImageView(0).performClick();
        IndexActivity index = next(ad, IndexActivity.class);
        assertEquals("newshop", index.getIntent().getStringExtra("link"));
    }

    /** "跳过" opens home at once, and the ad's timer then opens nothing more. */
    @Test
    public void skippingTheAdOpensHomeOnce() throws Exception {
        StartADActivity ad = openAd((GuideActivity) start(intent(GuideActivity.class)));
        ad.findViewById(R.id.tv_guide_skip).performClick();
        assertEquals(IndexActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        // Three seconds of idle let the ad's timer run out; after the skip, it must start nothing
        // more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    /** With several ads, each launch shows another one than the launch before. */
    @Test
    public void launchesTakeTurnsAmongTheAds() throws Exception {
        // Starting from an empty cache, three launches store a, b, a: each launch reads the last
        // image and stores the other one.
        ArrayList<Map<String, Object>> ads = new ArrayList<>();
        for (String img : new String[]{"a.png", "b.png"}) {
            Map<String, Object> ad = new HashMap<>();
            ad.put("img", "http://127.0.0.1:" + server.port() + "/img/" + img);
            ads.add(ad);
        }
        Intent launch = intent(StartADActivity.class).putExtra("ad", ads);
        start(launch);
        assertEquals(ads.get(0).get("img"), DiskLruCacheUtil.readObject(CacheName.start_ad_last));
        start(launch);
        assertEquals(ads.get(1).get("img"), DiskLruCacheUtil.readObject(CacheName.start_ad_last));
        start(launch);
        assertEquals(ads.get(0).get("img"), DiskLruCacheUtil.readObject(CacheName.start_ad_last));
    }
}
