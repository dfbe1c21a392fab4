/*
 * Custom-drawn wheel: the adapter's row views go into an off-screen LinearLayout holding
 * currentItem and visibleItems / 2 + 1 rows on each side, and onDraw shifts it by scrollingOffset
 * and paints a veil and two centre lines over it. Drags and Scroller animations both feed
 * doScroll, which moves the content, switches currentItem once it passes half a row and notifies
 * listeners through changeCurrent. Each switch marks the layout dirty so the next draw rebuilds
 * the rows around the new centre.
 */
package com.quateto.mall.widget.address;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.quateto.mall.adapter.address.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮（省市区、采购商类型、日采购规模的选择）：显示 visibleItems 行，正中一行为当前项；
 * 拖动、快速滑动或点击上下的行都会换当前项，每次换项都回调 OnWheelChangedListener，
 * 松手后对齐到最近的一项。条目 View 由 WheelViewAdapter 提供。
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    /**
     * Height of one row: taken from the first built child, or 40dp when that is zero or no row was
     * built.
     */
    private int itemHeight;
    /** 当前项比正中位置下移的像素，在 ±itemHeight/2 之内 */
    private int scrollingOffset;
    private LinearLayout itemsLayout;
    /**
     * Set whenever the adapter, visible count or current item changes, so the next onDraw rebuilds
     * itemsLayout before drawing.
     */
    private boolean layoutDirty = true;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Scroller scroller;
    /**
     * Scroller positions count from 0, so this keeps the last one applied and computeScroll passes
     * only the difference to doScroll.
     */
    private int lastScrollerY;
    /**
     * Marks the final snapping animation, so that its end doesn't start another justify.
     */
    private boolean justifying;
    private VelocityTracker velocityTracker;
    private float downY, lastTouchY;
    private boolean moved;
    private final int touchSlop, minFlingVelocity;
    private final Paint paint = new Paint();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        refresh();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter stops any running animation and clears the offset, but currentItem keeps
        // its value.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        refresh();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设为当前项（超出范围时不变）；与原来不同时回调监听
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        scrollingOffset = 0;
        changeCurrent(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        // Ignores out-of-range and unchanged indexes, so listeners fire only on a real change;
        // with no adapter itemsCount is 0 and every index is rejected.
        if (index < 0 || index >= itemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        layoutDirty = true;
        // Loops over a copy, so a listener may add listeners during its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void refresh() {
        layoutDirty = true;
        requestLayout();
        invalidate();
    }

    /**
     * 把当前项上下各 visibleItems/2+1 项放进 itemsLayout 并量好
     */
    private void buildItems(int widthSpec) {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        itemsLayout.removeAllViews();
        // With visibleItems 5, half is 3, so seven rows from currentItem - 3 to currentItem + 3
        // are built; the extra row on each side fills the gap left when scrollingOffset shifts the
        // content up to half a row.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item = null;
            if (viewAdapter != null) {
                // Indexes outside the data go to the adapter as well; a null result is replaced by
                // the adapter's empty row, which keeps the centre row at child index half as long
                // as a view comes back.
                item = viewAdapter.getItem(i, null, itemsLayout);
                if (item == null) {
                    item = viewAdapter.getEmptyItem(null, itemsLayout);
                }
            }
            if (item != null) {
                itemsLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        if (itemHeight == 0) {
            itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        }
        layoutDirty = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A bounded width becomes exact so rows fill the wheel; an unspecified width passes
        // through so rows take their natural width.
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? widthMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        buildItems(widthSpec);
        setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilds after the current item changed or when the view's width differs from the width
        // the rows were laid out at.
        if (layoutDirty || itemsLayout == null || itemsLayout.getWidth() != getWidth()) {
            buildItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
        }
        int centerTop = (getHeight() - itemHeight) / 2;
        int width = getWidth();
        if (itemsCount() > 0) {
            canvas.save();
            canvas.clipRect(0, 0, width, getHeight());
            // Child half holds currentItem, so shifting up by half rows puts it at centerTop and
            // scrollingOffset then moves it down; e.g. height 200, itemHeight 40 and visibleItems
            // 5 give centerTop 80 and a shift of 80 - 3 * 40 = -40 plus the offset.
            canvas.translate(0, centerTop - (visibleItems / 2 + 1) * itemHeight + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        // rows other than the centre one are veiled, and two lines frame the centre one
        paint.setColor(0x99FFFFFF);
        canvas.drawRect(0, 0, width, centerTop, paint);
        canvas.drawRect(0, centerTop + itemHeight, width, getHeight(), paint);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerTop, width, centerTop, paint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, paint);
    }

    /**
     * 内容下移 delta 像素，越过半项时换当前项；首末项之外不再移动
     */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        // pos is the content's scroll position in pixels from the first item after moving down by
        // delta; e.g. itemHeight 40, currentItem 2, offset 0 and delta 25 give pos 55, which
        // rounds to item 1 with scrollingOffset 40 - 55 = -15.
        int pos = currentItem * itemHeight - scrollingOffset - delta;
        int max = (count - 1) * itemHeight;
        // Clamping to the first and last items stops the wheel at the ends.
        if (pos < 0 || pos > max) {
            pos = Math.max(0, Math.min(pos, max));
            // nothing more to move: a fling ends here
            scroller.forceFinished(true);
        }
        int item = (pos + itemHeight / 2) / itemHeight;
        // The new offset stays within half a row, because item is pos rounded to the nearest row.
        scrollingOffset = item * itemHeight - pos;
        changeCurrent(item);
        invalidate();
    }

    /**
     * 滚动 delta 像素的动画；justify 为 true 时这是最后一段（对齐）
     */
    private void startScroll(int delta, boolean justify) {
        justifying = justify;
        lastScrollerY = 0;
        // Animates from 0 to delta over 300 ms; computeScroll turns each frame into a doScroll
        // call.
        scroller.startScroll(0, 0, 0, delta, 300);
        postInvalidateOnAnimation();
    }

    private void justify() {
        if (scrollingOffset != 0) {
            startScroll(-scrollingOffset, true);
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        doScroll(y - lastScrollerY);
        lastScrollerY = y;
        if (!scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else if (!justifying) {
            justify();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastTouchY = event.getY();
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement counts as a drag only once it passes the touch slop from the down
                // point; before that nothing scrolls, so a small jitter stays a tap.
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                int delta = (int) (event.getY() - lastTouchY);
                if (moved && delta != 0) {
                    // lastTouchY advances by the truncated delta, so leftover fractions of a pixel
                    // carry into the next move.
                    lastTouchY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
                    // a tap on a row above or below the centre scrolls that row to the centre
                    int rows = (int) Math.floor((event.getY() - (getHeight() - itemHeight) / 2f) / itemHeight);
                    startScroll(-rows * itemHeight - scrollingOffset, true);
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    justifying = false;
                    lastScrollerY = 0;
                    // The fling starts at 0 with effectively unbounded limits; doScroll does the
                    // clamping and stops the scroller at the first or last item.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
                    postInvalidateOnAnimation();
                } else {
                    justify();
                }
                break;
        }
        return true;
    }
}
