/*
 * Both setCurProgress overloads write progress, either at once or frame by frame through a
 * ValueAnimator, and onDraw reads it. Each call cancels any running animation first, so an older
 * animation cannot overwrite the new value. Values are clamped to 0–100 before use.
 */
package com.quateto.mall.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆角条形进度（拼团、领券中心的已抢百分比）：灰色底条上画出 0~100 的橙红色进度，可带动画。
 */
public class CustomProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The percentage currently drawn, from 0 to 100.
     */
    private float progress;
    private ValueAnimator animator;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 直接显示百分比进度
     */
    public void setCurProgress(int percent) {
        if (animator != null) {
            // Without the cancel, a running animation would overwrite this value on its next
            // frame.
            animator.cancel();
        }
        progress = clamp(percent);
        invalidate();
    }

    /**
     * 在 duration 毫秒内从 0 增长到百分比进度
     */
    public void setCurProgress(int percent, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        // The animation always starts from 0, not from the value currently shown.
        animator = ValueAnimator.ofFloat(0, clamp(percent));
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private static float clamp(int percent) {
        // For example, 150 becomes 100 and -5 becomes 0.
        return Math.max(0, Math.min(100, percent));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives a 6dp high bar
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        // An exact height spec wins. An AT_MOST spec smaller than 6dp caps the height, and width
        // takes the spec size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // A radius of half the height makes both ends semicircular.
        float r = h / 2;
        paint.setColor(0xFFEEEEEE);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, r, r, paint);
        if (progress > 0) {
            paint.setColor(0xFFEB4F38);
            // The filled width is at least h, so small values still draw a full round cap. For
            // example, w 300, h 12 at 2% computes 6 but draws 12.
            rect.set(left, top, left + Math.max(h, w * progress / 100f), top + h);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
