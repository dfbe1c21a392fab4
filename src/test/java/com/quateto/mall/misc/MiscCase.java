package com.quateto.mall.misc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quateto.mall.IndexActivity;
import com.quateto.mall.MallTestCase;
import com.quateto.mall.R;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the misc area's tests: the 我的 page, reading and clicking what a screen shows. */
abstract class MiscCase extends MallTestCase {

    /** The home screen switched to its 我的 tab, as the user taps it. */
    static Activity myPage() throws Exception {
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        tap(home, "我的");
        waitFor("the 我的 page", () -> !all(home.getWindow().getDecorView(), R.id.relative_receive).isEmpty());
        return home;
    }

    /** The views with an id under root (list rows included), in layout order. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return found;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T first(Activity a, int id) {
        List<View> l = all(a.getWindow().getDecorView(), id);
        if (l.isEmpty()) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        return (T) l.get(0);
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /** Clicks the view (or the nearest parent with a click listener) that shows this text. */
    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(Dialog d, String text) {
        tap(d.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }
}
