// Stand-in for TwinklingRefreshLayout (not served): pull-down to refresh around one content view.
// Pulling the content down (when it is at its top) reveals the header; released past the header's height
// it stays open and calls onRefresh, until finishRefreshing closes it. Pull-up loading is not offered.
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout headerContainer;
    private final int headHeight;
    private final int maxHeadHeight;
    private final int touchSlop;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headHeight = (int) (60 * density);
        maxHeadHeight = (int) (120 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
    }

    public void setHeaderView(View header) {
        headerContainer.removeAllViews();
        headerContainer.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headHeight, Gravity.BOTTOM));
    }

    /** Pull-up loading is not offered here; the app only turns it off. */
    public void setEnableLoadmore(boolean enable) {
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Closes the header after a refresh. */
    public void finishRefreshing() {
        refreshing = false;
        animateOffsetTo(0);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerContainer) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !refreshing && startsDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (!dragging) {
            return startsDrag(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset(Math.max(0, Math.min(maxHeadHeight, (ev.getY() - downY) / 2)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headHeight) {
                    refreshing = true;
                    animateOffsetTo(headHeight);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    animateOffsetTo(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** A downward move past the touch slop, while the content is at its top, starts pulling. */
    private boolean startsDrag(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void animateOffsetTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        LayoutParams lp = (LayoutParams) headerContainer.getLayoutParams();
        lp.height = (int) value;
        headerContainer.setLayoutParams(lp);
        View content = getContent();
        if (content != null) {
            content.setTranslationY(value);
        }
    }
}
