// Stand-in for QMUI 1.x (not served): a title bar with a centred title, a back button on the left
// (id R.id.qmui_topbar_item_left_back) and text buttons on the right.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.R;

public class QMUITopBar extends RelativeLayout {
    private TextView titleView;
    private View lastRightView;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Height, title text size and title colour are fixed values in this stub. The real
        // QMUITopBar reads these from its theme attributes.
        setMinimumHeight(dp(48));
    }

    public TextView setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(titleView, lp);
        }
        titleView.setText(title);
        return titleView;
    }

    public ImageButton addLeftBackImageButton() {
        ImageButton back = new ImageButton(getContext());
        back.setId(R.id.qmui_topbar_item_left_back);
        // The back arrow is drawn in code here. The real QMUITopBar shows the drawable named by
        // its theme attribute.
        back.setImageDrawable(new BackArrow(dp(2)));
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setContentDescription("返回");
        LayoutParams lp = new LayoutParams(dp(48), LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(back, lp);
        return back;
    }

    /** Adds a text button at the right end, left of any added before it. */
    public Button addRightTextButton(String text, int id) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (lastRightView == null) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(LEFT_OF, lastRightView.getId());
        }
        lp.addRule(CENTER_VERTICAL);
        addView(button, lp);
        lastRightView = button;
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A "<" drawn with lines, the back icon. */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BackArrow(int strokeWidth) {
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float size = Math.min(b.width(), b.height()) / 2f;
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            Path path = new Path();
            path.moveTo(cx + size / 4, cy - size / 2);
            path.lineTo(cx - size / 4, cy);
            path.lineTo(cx + size / 4, cy + size / 2);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) (paint.getStrokeWidth() * 12);
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) (paint.getStrokeWidth() * 12);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
