// Stand-in for QMUI 1.x (not served): a button of a QMUIDialog message dialog and its listener.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    /** A destructive or decisive action, shown in red; any other prop is a plain action. */
    public static final int ACTION_PROP_NEGATIVE = 2;

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    final int iconRes;
    final String text;
    final int prop;
    final ActionListener listener;

    QMUIDialogAction(int iconRes, String text, int prop, ActionListener listener) {
        this.iconRes = iconRes;
        this.text = text;
        this.prop = prop;
        this.listener = listener;
    }
}
