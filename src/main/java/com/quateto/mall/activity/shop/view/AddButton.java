/*
 * Draws a green pill whose width is interpolated by expand, from a circle (width equal to height)
 * to a strip wide enough for TEXT plus one height. setState jumps to either end, expendAnim
 * animates to the strip, and a tap either notifies at once or first animates back to the circle.
 * The single animator field means only one animation runs at a time: each new one cancels the last
 * and starts from the current expand, so reversing halfway through does not jump.
 */
package com.quateto.mall.activity.shop.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * AddWidget 里的加号按钮：平时是一个绿色圆形“+”；AddWidget 设了 circle_anim 时，商品减到 0 后
 * 它展开成“加入购物车”的长条（expendAnim），再点时先缩回圆形。每次点击在动画结束后回调
 * AnimListner.onStop()，由 AddWidget 做加购。展开时向左变宽，所以布局里放在 AddWidget 的右端。
 */
public class AddButton extends View {

    public interface AnimListner {
        void onStop();
    }

    private static final String TEXT = "加入购物车";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** 0 为圆形，1 为完全展开 */
    private float expand;
    private ValueAnimator animator;
    private AnimListner animListner;

    public AddButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> onPress());
    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    public void setAnimListner(AnimListner animListner) {
        this.animListner = animListner;
    }

    /**
     * 不带动画地切换：true 为圆形（已有数量），false 为展开的“加入购物车”
     */
    public void setState(boolean circle) {
        if (animator != null) {
            animator.cancel();
        }
        setExpand(circle ? 0 : 1);
    }

    /**
     * 从圆形展开成“加入购物车”
     */
    public void expendAnim() {
        animate(1, null);
    }

    private void onPress() {
        // Any partial expansion, even in the middle of an animation, counts as expanded, so the
        // tap first shrinks the button and notifies only when that shrink ends.
        if (expand > 0) {
            animate(0, this::notifyStop);
        } else {
            notifyStop();
        }
    }

    private void notifyStop() {
        if (animListner != null) {
            animListner.onStop();
        }
    }

    private void animate(float to, Runnable end) {
        if (animator != null) {
            // Cancelling a ValueAnimator still calls onAnimationEnd on its listeners, so a pending
            // notifyStop from an earlier shrink still runs when the shrink is cut short here or in
            // setState.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(expand, to);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setExpand((float) a.getAnimatedValue()));
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    private void setExpand(float expand) {
        this.expand = expand;
        // The width depends on expand, so a new layout pass is needed, not only a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int height = resolveSize(defaultSize, heightMeasureSpec);
        paint.setTextSize(height * 0.45f);
        // Example: a height of 72 px gives 32.4 px text; if TEXT measures 160 px, expandedWidth is
        // 232, and at expand 0.5 the view is 72 + 80 = 152 px wide.
        float expandedWidth = Math.max(height, paint.measureText(TEXT) + height);
        setMeasuredDimension((int) (height + (expandedWidth - height) * expand), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float r = h / 2f;
        paint.setColor(0xFF31C27C);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        if (expand < 1) {
            // the plus sign, at the right end
            paint.setAlpha((int) (255 * (1 - expand)));
            paint.setStrokeWidth(h / 12f);
            float cx = w - r;
            float arm = h / 4f;
            canvas.drawLine(cx - arm, r, cx + arm, r, paint);
            canvas.drawLine(cx, r - arm, cx, r + arm, paint);
        }
        if (expand > 0) {
            paint.setAlpha((int) (255 * expand));
            paint.setTextSize(h * 0.45f);
            float textWidth = paint.measureText(TEXT);
            // Subtracting half of descent plus ascent (ascent is negative) puts the text's
            // vertical centre on the view's midline.
            canvas.drawText(TEXT, (w - textWidth) / 2, r - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
