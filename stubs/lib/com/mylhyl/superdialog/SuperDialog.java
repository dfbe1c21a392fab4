// Stand-in for mylhyl SuperDialog (not served): a dialog with a title, a message and up to two buttons,
// built and shown by its Builder. A button closes the dialog and then calls its listener.
package com.mylhyl.superdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperDialog extends Dialog {

    public interface OnClickPositiveListener {
        void onClick(View v);
    }

    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    private SuperDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private String title;
        private String message;
        private int radius = 15;
        private float alpha = 1f;
        private String positiveText;
        private OnClickPositiveListener positiveListener;
        private String negativeText;
        private OnClickNegativeListener negativeListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Corner radius of the dialog, in pixels. */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /** Opacity of the whole dialog, 0 to 1. */
        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickPositiveListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickNegativeListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public SuperDialog build() {
            final SuperDialog dialog = new SuperDialog(activity);
            float density = activity.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(radius);
            root.setBackground(card);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = text(title, 17, Color.BLACK);
                titleView.setPadding(pad, pad, pad, 0);
                root.addView(titleView);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = text(message, 15, Color.DKGRAY);
                messageView.setPadding(pad, pad, pad, pad);
                root.addView(messageView);
            }
            LinearLayout buttons = new LinearLayout(activity);
            if (negativeText != null) {
                TextView negative = button(negativeText, Color.GRAY);
                negative.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                });
                buttons.addView(negative, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
            }
            if (positiveText != null) {
                TextView positive = button(positiveText, Color.parseColor("#1E88E5"));
                positive.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                });
                buttons.addView(positive, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
            }
            root.addView(buttons);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.alpha = alpha;
            window.setAttributes(attrs);
            dialog.show();
            return dialog;
        }

        private TextView text(String text, int sizeSp, int color) {
            TextView view = new TextView(activity);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setTextColor(color);
            return view;
        }

        private TextView button(String text, int color) {
            TextView view = text(text, 16, color);
            view.setGravity(Gravity.CENTER);
            return view;
        }
    }
}
