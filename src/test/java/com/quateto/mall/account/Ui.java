package com.quateto.mall.account;

import static com.quateto.mall.MallTestCase.idle;
import static com.quateto.mall.MallTestCase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quateto.mall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import mallserver.MallServer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's steps on the account screens: typing, tapping, reading the SMS, picking in a dialog. */
final class Ui {
    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Types the mobile, taps "send code", and types the code the SMS brought (ids as on every account screen). */
    static void smsCode(MallServer server, Activity a, int mobileId, String mobile, int sendId, int codeId) {
        type(a, mobileId, mobile);
        ShadowToast.reset();
        click(a, sendId);
        waitFor("the SMS code", () -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(a, codeId, server.lastSmsCode(mobile));
    }

    /** The rows of the screen's R.id.list that hold a view with the given id. */
    static List<View> rows(Activity a, int id) {
        RecyclerView list = a.findViewById(R.id.list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(id) != null) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The view under root that shows exactly this text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the item with this text in the dialog on top. */
    static void pick(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View item = d == null ? null : find(d.getWindow().getDecorView(), text);
        if (item == null) throw new AssertionError("no \"" + text + "\" in the dialog on top");
        item.performClick();
        idle();
    }

    /**
     * Taps each row of the table (a view id, the screen it opens, that screen's extras as "key=value", "" for none)
     * and checks the screen it started.
     */
    static void rowsOpen(Activity a, Object... table) {
        while (shadowOf(a).getNextStartedActivity() != null) ; // what the screen started before
        for (int r = 0; r < table.length; r += 3) {
            String row = a.getResources().getResourceEntryName((Integer) table[r]);
            click(a, (Integer) table[r]);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertNotNull(row + " opened nothing", i);
            StringBuilder extras = new StringBuilder();
            if (i.getExtras() != null) for (String k : new TreeSet<>(i.getExtras().keySet())) extras.append(k).append('=').append(i.getExtras().get(k));
            assertEquals(row, ((Class<?>) table[r + 1]).getName() + " " + table[r + 2], i.getComponent().getClassName() + " " + extras);
        }
    }
}
