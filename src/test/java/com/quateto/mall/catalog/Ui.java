package com.quateto.mall.catalog;

import static com.quateto.mall.MallTestCase.idle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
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
