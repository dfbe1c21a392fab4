/*
 * Drives the search screen to check that searched keywords are saved and read back. One instance
 * records two searches, and fresh instances list them newest first. A clear from one instance
 * leaves the next instance's history empty.
 */
package com.quateto.mall.misc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.quateto.mall.R;
import com.quateto.mall.activity.search.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The disk object cache, as the search screen keeps its history in it. */
public class DiskCacheTest extends MiscCase {

    private static SearchActivity search() throws Exception {
        return (SearchActivity) start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    private static String history(SearchActivity a) {
        return texts(first(a, R.id.flow_layout_history));
    }

    @Test
    public void aSavedObjectIsReadBackByTheNextScreenAndClearedWithIt() throws Exception {
        SearchActivity first = search();
        EditText keyword = first(first, R.id.keyword);
        keyword.setText("小油菜");
        tap(first, "搜索");
        keyword.setText("五花肉");
        tap(first, "搜索");

        // A new instance lists 五花肉 before 小油菜 because it was searched last; the expected text ends
        // each keyword with a newline.
        assertEquals("五花肉\n小油菜\n", history(search()));
        click(first(search(), R.id.clear_history));
        assertEquals("", history(search()));
    }
}
