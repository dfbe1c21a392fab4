// Stand-in for QMUI 1.x (not served): a popup window that remembers on which side of its anchor it opens.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.widget.PopupWindow;

public class QMUIPopup extends PopupWindow {
    /** No preferred side: the popup opens below its anchor. */
    public static final int DIRECTION_NONE = 2;

    protected final Context mContext;
    protected final int mDirection;

    public QMUIPopup(Context context, int direction) {
        super(context);
        mContext = context;
        mDirection = direction;
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
