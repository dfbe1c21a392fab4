// Stand-in for shizhefei ViewPagerIndicator (not served): a solid bar of one colour at the top or bottom of
// the selected tab, as wide as the tab or as set by setWidth.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar implements ScrollBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final Gravity gravity;
    private int width;

    public ColorBar(Context context, int color, int height, Gravity gravity) {
        paint.setColor(color);
        this.height = height;
        this.gravity = gravity;
    }

    public ColorBar setWidth(int width) {
        this.width = width;
        return this;
    }

    @Override
    public void draw(Canvas canvas, int tabLeft, int tabRight, int rowHeight) {
        int w = width > 0 ? width : tabRight - tabLeft;
        int left = (tabLeft + tabRight - w) / 2;
        int top = gravity == Gravity.TOP ? 0 : rowHeight - height;
        canvas.drawRect(left, top, left + w, top + height, paint);
    }
}
