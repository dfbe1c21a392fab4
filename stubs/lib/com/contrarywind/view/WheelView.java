// Stand-in for Android-PickerView's wheelview (not served): a vertical wheel of text items. The middle row is
// the current item; dragging turns the wheel a row at a time, a tap on another row turns to it, and the
// listener hears the item it stops on.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final int itemHeight;
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int currentItem;
    private float offset;
    private float lastY;
    private float downY;
    private int downItem;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(Math.max(1, density));
        itemHeight = (int) (18 * density * 2.2f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        offset = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Whether turning past the last item comes round to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, dividerPaint);
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ROWS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + row * itemHeight + offset;
            textPaint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            // This stub draws every item with String.valueOf. The library's wheel shows
            // getPickerViewText for items that implement its IPickerViewData interface.
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = downY = event.getY();
                downItem = currentItem;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                offset += event.getY() - lastY;
                lastY = event.getY();
                // a finger moving down brings the items above into the middle
                while (offset > itemHeight / 2f && turn(-1)) {
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && turn(1)) {
                    offset += itemHeight;
                }
                if (!cyclic) {
                    offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    for (int i = 0; i < Math.abs(rows); i++) {
                        turn(rows > 0 ? 1 : -1);
                    }
                }
                // On release this stub snaps the wheel to the current row at once, with no
                // momentum. The library's wheel keeps turning after a fling and settles on a row
                // with an animation before it reports the selection.
                offset = 0;
                invalidate();
                if (currentItem != downItem && listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Moves the current item by one step (+1 down the list, -1 up); false at an end of a non-cyclic wheel. */
    private boolean turn(int step) {
        int count = getItemsCount();
        int next = currentItem + step;
        if (next < 0 || next >= count) {
            if (!cyclic) {
                return false;
            }
            next = (next + count) % count;
        }
        currentItem = next;
        return true;
    }
}
