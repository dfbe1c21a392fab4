package com.quateto.mall.catalog;

import static com.quateto.mall.MallTestCase.idle;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Finding and tapping views as a user sees them (by their text), shared by the catalog tests. */
final class Ui {
    private Ui() {
    }

    /** The views of a type under root that are shown (visible up to root), in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, found);
    }

    /** The view with an id under root. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        layout(root);
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        return (T) v;
    }

    /** All texts shown under root, one a line. */
    static String texts(View root) {
        layout(root);
        StringBuilder sb = new StringBuilder();
        for (TextView t : all(root, TextView.class)) if (t.getText().length() > 0) sb.append(t.getText()).append('\n');
        return sb.toString();
    }

    /** The shown TextView whose text is exactly text. */
    static TextView text(View root, String text) {
        layout(root);
        for (TextView t : all(root, TextView.class)) if (t.getText().toString().equals(text)) return t;
        throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
    }

    /** Taps the view that shows text (or the nearest ancestor that takes taps). */
    static void tap(View root, String text) {
        View v = text(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> items = (AdapterView<?>) v.getParent();
                int position = items.getPositionForView(v);
                items.performItemClick(v, position, items.getItemIdAtPosition(position));
                idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Lays out the window (or popup) of a view at once, as the next frame would. */
    static void layout(View v) {
        View root = v.getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    /** Runs a second of frames (drawn, so that scrollers such as a drawer's slide move on). */
    static void frames(View v) {
        View root = v.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            root.draw(new Canvas(bitmap));
        }
    }

    /** The row of a list at a position, scrolled into view and bound. */
    static View row(RecyclerView list, int position) {
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("row " + position + " of " + list.getAdapter().getItemCount() + " not bound");
        return holder.itemView;
    }
}
