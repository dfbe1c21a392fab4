/*
 * ScrollView-based single-column picker. setItems pads the list with offset blank rows at each end
 * and adds one fixed-height TextView per entry, and onMeasure makes the view exactly 2 * offset +
 * 1 rows tall. When a touch ends, scrollerTask checks the scroll position every 50 ms until it
 * stops, snaps to the nearest row and reports it. setOffset must come before setItems, because the
 * padding is added there.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚轮选择器：上下各有 offset 个空行，中间一行为选中项，两条横线标出；滑动停止后对齐到
 * 最近的一项并回调 onSelected(selectedIndex, item)，selectedIndex 含上方的 offset 个空行。
 */
public class WheelView extends ScrollView {

    /**
     * 选中回调，按需重写
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private static final int TEXT_NORMAL = 0xFFBBBBBB;
    private static final int TEXT_SELECTED = 0xFF0288CE;

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private int offset = 1;
    /**
     * Measured once from the first TextView and then used for every row in all later setItems
     * calls; zero means nothing is measured yet, and each calculation checks for it.
     */
    private int itemHeight;
    private int initialY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (initialY != y) {
                // still moving (fling): look again shortly
                initialY = y;
                postDelayed(this, 50);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            // Rounds y to the nearest row: with itemHeight 60 and y 100, divided is 1 and the
            // remainder 40 is over 30, so it becomes row 2 and the view snaps to 120.
            int divided = y / itemHeight;
            int remainder = y % itemHeight;
            if (remainder > itemHeight / 2) {
                divided++;
            }
            // Adding offset turns the scroll row into an index into the padded items list, whose
            // first offset entries are blanks.
            int selectedIndex = divided + offset;
            if (remainder != 0) {
                smoothScrollTo(0, divided * itemHeight);
            }
            // Rows in the trailing padding are not reported; leading blanks can't come up, since y
            // is never negative and selectedIndex is therefore at least offset.
            if (onWheelViewListener != null && selectedIndex < items.size() - offset) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(0xFF83CDE6);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /**
     * 选中行上下各显示的行数
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
            tv.setPadding(padding, padding, padding, padding);
            if (itemHeight == 0) {
                // Unspecified specs let the first TextView report its natural height, which then
                // becomes the height of every row.
                tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                itemHeight = tv.getMeasuredHeight();
            }
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        refreshItemView(getScrollY());
        requestLayout();
    }

    /**
     * 选中第 position 项（不含空行），在布局完成后滚动过去
     */
    public void setSeletion(int position) {
        // Posted so it runs after the pending layout, when the content can scroll that far;
        // scrolling to position * itemHeight centres padded index position + offset, so position
        // counts real items only.
        post(() -> scrollTo(0, position * itemHeight));
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Forces the height to whole rows, e.g. offset 1 and 60-pixel rows give 3 * 60 = 180,
            // so the centre row lies exactly between the two drawn lines.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Same half-row rounding as scrollerTask: with itemHeight 60 and offset 1, y 100 gives
        // (100 + 30) / 60 + 1 = 3, the padded index in the centre.
        int position = (y + itemHeight / 2) / itemHeight + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == position ? TEXT_SELECTED : TEXT_NORMAL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            // Checking starts on finger up; a fling keeps moving after that, so the task
            // reschedules itself while getScrollY still changes.
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (itemHeight > 0) {
            // the canvas is scrolled with the content, so the lines follow getScrollY
            float top = getScrollY() + itemHeight * offset;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
