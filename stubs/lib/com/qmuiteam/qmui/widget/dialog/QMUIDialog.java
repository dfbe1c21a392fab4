// Stand-in for QMUI 1.x (not served): a dialog and its builders, a message with action buttons,
// a menu of items, and a single-choice list with a check mark.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Puts the content on a white rounded card, about 85% of the screen wide. */
    void setCard(View content) {
        Context context = getContext();
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(dp(context, 8));
        content.setBackground(card);
        setContentView(content);
        // The width is a fixed 85% of the screen here. The real QMUIDialog takes its width limits
        // and card look from attributes of the theme passed to create.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static TextView text(Context context, CharSequence text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private String title;
        private CharSequence message;
        private final List<QMUIDialogAction> actions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(String text, QMUIDialogAction.ActionListener listener) {
            return addAction(0, text, 0, listener);
        }

        public MessageDialogBuilder addAction(int iconRes, String text, int prop, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(iconRes, text, prop, listener));
            return this;
        }

        public QMUIDialog create(int style) {
            final QMUIDialog dialog = new QMUIDialog(context, style);
            int pad = dp(context, 20);
            LinearLayout root = column(context);
            root.setPadding(pad, pad, pad, dp(context, 8));
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = text(context, title, 17, Color.BLACK);
                titleView.setPadding(0, 0, 0, dp(context, 12));
                root.addView(titleView);
            }
            if (!TextUtils.isEmpty(message)) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(text(context, message, 15, Color.DKGRAY));
                root.addView(scroll);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, dp(context, 12), 0, 0);
            for (int i = 0; i < actions.size(); i++) {
                final QMUIDialogAction action = actions.get(i);
                final int index = i;
                TextView button = text(context, action.text, 15,
                        action.prop == QMUIDialogAction.ACTION_PROP_NEGATIVE ? Color.parseColor("#E53935") : Color.parseColor("#1E88E5"));
                if (action.iconRes != 0) {
                    button.setCompoundDrawablesWithIntrinsicBounds(action.iconRes, 0, 0, 0);
                }
                button.setPadding(dp(context, 14), dp(context, 10), dp(context, 14), dp(context, 10));
                button.setOnClickListener(v -> {
                    if (action.listener != null) {
                        action.listener.onClick(dialog, index);
                    }
                });
                buttons.addView(button);
            }
            root.addView(buttons);
            dialog.setCard(root);
            return dialog;
        }
    }

    public static class MenuDialogBuilder {
        private final Context context;
        private String[] items = new String[0];
        private DialogInterface.OnClickListener listener;

        public MenuDialogBuilder(Context context) {
            this.context = context;
        }

        /** Each tap reports the item's index to the listener, with this dialog. */
        public MenuDialogBuilder addItems(String[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public QMUIDialog create(int style) {
            final QMUIDialog dialog = new QMUIDialog(context, style);
            LinearLayout root = column(context);
            root.setPadding(0, dp(context, 8), 0, dp(context, 8));
            for (int i = 0; i < items.length; i++) {
                final int which = i;
                TextView item = text(context, items[i], 16, Color.BLACK);
                item.setPadding(dp(context, 20), dp(context, 14), dp(context, 20), dp(context, 14));
                item.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                });
                root.addView(item);
            }
            dialog.setCard(root);
            return dialog;
        }
    }

    public static class CheckableDialogBuilder {
        private final Context context;
        private String[] items = new String[0];
        private DialogInterface.OnClickListener listener;
        private int checkedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            this.context = context;
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            this.checkedIndex = checkedIndex;
            return this;
        }

        public CheckableDialogBuilder addItems(String[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        /** A tap checks the item (a mark beside it) and reports its index to the listener. */
        public QMUIDialog create(int style) {
            final QMUIDialog dialog = new QMUIDialog(context, style);
            final LinearLayout root = column(context);
            root.setPadding(0, dp(context, 8), 0, dp(context, 8));
            for (int i = 0; i < items.length; i++) {
                final int which = i;
                TextView item = text(context, items[i], 16, Color.BLACK);
                item.setPadding(dp(context, 20), dp(context, 14), dp(context, 20), dp(context, 14));
                item.setOnClickListener(v -> {
                    checkedIndex = which;
                    showChecked(root);
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                });
                root.addView(item);
            }
            showChecked(root);
            dialog.setCard(root);
            return dialog;
        }

        private void showChecked(LinearLayout root) {
            for (int i = 0; i < root.getChildCount(); i++) {
                TextView item = (TextView) root.getChildAt(i);
                // The check is shown by appending a mark to the text. The real
                // CheckableDialogBuilder shows a separate check icon beside the item.
                item.setText(i == checkedIndex ? items[i] + "  ✓" : items[i]);
                item.setTextColor(i == checkedIndex ? Color.parseColor("#1E88E5") : Color.BLACK);
            }
        }
    }
}
