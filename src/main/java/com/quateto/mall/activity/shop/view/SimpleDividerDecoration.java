/*
 * Draws a one-pixel divider under the items of a RecyclerView. getItemOffsets reserves the space
 * below each item, and onDraw paints that space across the list's padded width.
 */
package com.quateto.mall.activity.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quateto.mall.R;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The height in pixels that is both reserved below each item and painted, so the two stay
     * matched.
     */
    private int dividerHeight = 1;
    private Paint dividerPaint;

    public SimpleDividerDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.icon_gray));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 下面预留1像素的空隙，用来绘制分割线
        super.getItemOffsets(outRect, view, parent, state);

        // Space is reserved below every item, including the last one, even though onDraw paints
        // none there.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 遍历所有的视图，在下面预留的分割线位置绘制颜色
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // The loop stops before the last visible child, so the bottom visible item gets no line.
        // Each rectangle runs from the child's bottom edge down by dividerHeight.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            int top = view.getBottom();
            int bottom = view.getBottom() + dividerHeight;

            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
