// Stand-in for shizhefei ViewPagerIndicator (not served): a horizontally scrolling row of tabs that marks
// the selected one with its ScrollBar and text colours; IndicatorViewPager fills it and follows the pages.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {

    interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final LinearLayout tabs;
    private ScrollBar scrollBar;
    private OnTransitionTextListener transitionListener;
    private boolean splitAuto = true;
    private int selected = -1;
    private OnTabClickListener onTabClickListener;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (scrollBar != null && selected >= 0 && selected < getChildCount()) {
                    View tab = getChildAt(selected);
                    // The bar jumps straight to the selected tab. The real indicator moves it
                    // across the tabs during a swipe.
                    scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
                }
            }
        };
        tabs.setWillNotDraw(false);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setFillViewport(true);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        tabs.invalidate();
    }

    /** true: the tabs share the width equally; false: each is as wide as its view. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        showSelected();
    }

    void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    void removeTabs() {
        tabs.removeAllViews();
        selected = -1;
    }

    void addTab(View tab) {
        final int position = tabs.getChildCount();
        tab.setOnClickListener(v -> {
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick(position);
            }
        });
        tabs.addView(tab, tabParams());
    }

    LinearLayout getTabs() {
        return tabs;
    }

    void setCurrentItem(int position) {
        selected = position;
        showSelected();
        if (position >= 0 && position < tabs.getChildCount()) {
            View tab = tabs.getChildAt(position);
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        tabs.invalidate();
    }

    private void showSelected() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == selected);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i == selected);
            }
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        // With splitAuto on, the tabs always share the visible width here and never scroll. The
        // real ScrollIndicatorView splits the width only while the tabs would not fill it, and
        // scrolls otherwise.
        return splitAuto ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
