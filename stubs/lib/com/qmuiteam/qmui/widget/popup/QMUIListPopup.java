// Stand-in for QMUI 1.x (not served): a popup holding a list of the given adapter's rows.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class QMUIListPopup extends QMUIPopup {
    private final ListAdapter adapter;

    public QMUIListPopup(Context context, int direction, ListAdapter adapter) {
        super(context, direction);
        this.adapter = adapter;
    }

    /** Builds the list, width by height pixels; a tap on a row goes to the listener. */
    public void create(int width, int height, AdapterView.OnItemClickListener onItemClickListener) {
        ListView listView = new ListView(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        setContentView(listView);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
