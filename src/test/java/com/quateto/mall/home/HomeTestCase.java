package com.quateto.mall.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quateto.mall.IndexActivity;
import com.quateto.mall.MallTestCase;
import com.quateto.mall.R;

import org.robolectric.RuntimeEnvironment;

/** Steps the start and home tests share: open the home screen, find what it shows, scroll its list. */
public abstract class HomeTestCase extends MallTestCase {

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** IndexActivity as GuideActivity starts it, once the home tab shows the server's cards. */
    protected IndexActivity openHome() throws Exception {
        IndexActivity index = (IndexActivity) start(intent(IndexActivity.class));
        waitFor("the home cards", () -> find(index.getWindow().getDecorView(), "全部店铺") != null);
        shadowOf(index).getNextStartedActivity(); // the permission request (IndexActivity asks on start)
        return index;
    }

    /** Scrolls the home list until a card shows the text, and gives the TextView that shows it. */
    static TextView show(IndexActivity index, String text) {
        RecyclerView list = homeList(index);
        int[] position = {0};
        waitFor(text + " on home", () -> {
            scrollTo(list, Math.min(position[0]++, list.getAdapter().getItemCount() - 1));
            return find(list, text) != null;
        });
        return find(list, text);
    }

    static RecyclerView homeList(IndexActivity index) {
        return index.findViewById(R.id.main_view);
    }

    /** Clicks the view as a finger would: the nearest of it and its parents that listens to clicks. */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
