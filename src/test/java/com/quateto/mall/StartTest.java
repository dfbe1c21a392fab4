/*
 * Starts the app from the launcher intent that the package manager resolves and follows it screen
 * by screen. Each screen reached is recorded by class name, given time to load, and saved as a
 * PNG. Then the activity it started is taken from its shadow and set up, until the home screen is
 * reached. The recorded order must be exactly the three expected screens.
 */
package com.quateto.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as README runs it: BaseApplication and the launcher activity from the manifest, against the
 * server replacement, on through the splash ad to the home screen; a screenshot of each screen reached is saved
 * under target/screenshots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends MallTestCase {

    @Test
    public void launcherReachesTheHomeCardsOfTheServer() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(launch);
        List<String> reached = new ArrayList<>();
        while (true) {
            reached.add(screen.getClass().getSimpleName());
            Activity shown = screen;
            // For any screen but IndexActivity the condition holds at once; the home screen is
            // only shot once its cards' text has arrived.
            waitFor("the home cards", () -> !(shown instanceof IndexActivity) || texts(shown).contains("全部店铺"));
            // Fifty rounds of 20 ms give background loads about a second of real time, idling the
            // looper after each so that their results are drawn before the screenshot.
            for (int i = 0; i < 50; i++) { // images arrive from the server on Glide's threads
                Thread.sleep(20);
                idle();
            }
            screenshot(screen, reached.size() + "-" + screen.getClass().getSimpleName());
            if (screen instanceof IndexActivity) break;
            waitFor(screen.getClass().getSimpleName() + " to start a screen", () -> {
                // Each try moves the main looper's clock 100 ms on, so messages posted with a
                // delay become due without that much real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return shadowOf(shown).peekNextStartedActivity() != null;
            });
            screen = start(shadowOf(screen).getNextStartedActivity());
        }
        assertEquals(List.of("GuideActivity", "StartADActivity", "IndexActivity"), reached);
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
