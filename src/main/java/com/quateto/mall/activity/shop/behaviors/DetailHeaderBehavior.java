package com.quateto.mall.activity.shop.behaviors;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Behavior of the goods detail's header (headerview of activity_shop_goods_detail): pulling the
 * page down while its content is scrolled to the top drags the header down; released past a
 * quarter of its height it closes the page, otherwise it springs back. Scrolling up first takes
 * the header back. Dragging is off while canDrag is false (DetailActivity turns it off while the
 * cart sheet is open or moving).
 */
public class DetailHeaderBehavior extends CoordinatorLayout.Behavior<View> {

    public boolean canDrag = true;

    public DetailHeaderBehavior() {
    }

    public DetailHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragable(boolean dragable) {
        canDrag = dragable;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return canDrag && type == ViewCompat.TYPE_TOUCH && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        float ty = child.getTranslationY();
        if (dy > 0 && ty > 0) {
            // scrolling up takes the dragged header back before the content scrolls
            float newTy = Math.max(0, ty - dy);
            child.setTranslationY(newTy);
            consumed[1] = (int) (ty - newTy);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyUnconsumed < 0) {
            // the content is at its top: the pull moves the header, at half speed
            child.setTranslationY(child.getTranslationY() - dyUnconsumed / 2f);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                   @NonNull View target, int type) {
        float ty = child.getTranslationY();
        if (ty == 0) {
            return;
        }
        if (ty > child.getHeight() / 4f && child.getContext() instanceof Activity) {
            Activity activity = (Activity) child.getContext();
            child.animate().translationY(child.getHeight()).setDuration(200).withEndAction(activity::finish).start();
        } else {
            child.animate().translationY(0).setDuration(200).start();
        }
    }
}
