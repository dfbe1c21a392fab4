// Stand-in for QMUI 1.x (not served): a row of text tabs with an indicator under the selected one.
// It follows a ViewPager (setupWithViewPager), turns its page on a tap, and reports selection to its listeners.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the tab row is a LinearLayout and never scrolls, even in MODE_SCROLLABLE, unlike
 * QMUI, whose tab segment is a horizontal scroll view that scrolls when the tabs are wider than
 * it.
 */
public class QMUITabSegment extends LinearLayout {
    /** Tabs as wide as their text, spaced by the item space. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs sharing the width equally. */
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    public static class Tab {
        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex = -1;
    private int mode = MODE_FIXED;
    private int itemSpace;
    private int normalColor = Color.parseColor("#666666");
    private int selectedColor = Color.parseColor("#1E88E5");
    private boolean hasIndicator;
    private boolean indicatorWidthAdjustContent = true;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setSingleLine(true);
        view.setOnClickListener(v -> onTabClick(index));
        addView(view);
        layoutTabs();
        if (selectedIndex < 0) {
            selectTab(0);
        } else {
            updateColors();
        }
        return this;
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        updateColors();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        updateColors();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    /** true: the indicator is as wide as the tab's text; false: as wide as the tab. */
    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        indicatorWidthAdjustContent = adjustContent;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        layoutTabs();
    }

    public void setItemSpaceInScrollMode(int space) {
        itemSpace = space;
        layoutTabs();
    }

    /** Tabs here never show a count badge, so there is nothing to hide. */
    public void hideSignCountView(int index) {
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Links the tabs to the pager: the selected tab follows the page, and a tap on a tab turns to its page.
     * useAdapterTitle rebuilds the tabs from the adapter's page titles; false keeps the tabs added.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            removeAllViews();
            selectedIndex = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(new Tab(adapter.getPageTitle(i)));
            }
        }
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        };
        pager.addOnPageChangeListener(pageListener);
        if (pager.getCurrentItem() < tabs.size()) {
            selectTab(pager.getCurrentItem());
        }
    }

    /**
     * onDoubleTap is never called in this stub, since a tap only selects or reselects a tab; QMUI
     * reports a quick second tap on a tab through it.
     */
    private void onTabClick(int index) {
        if (index == selectedIndex) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(index);
            }
        } else if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index);
            selectTab(index);
        } else {
            selectTab(index);
        }
    }

    private void selectTab(int index) {
        if (index == selectedIndex || index < 0 || index >= tabs.size()) {
            return;
        }
        int old = selectedIndex;
        selectedIndex = index;
        updateColors();
        invalidate();
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old >= 0) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(index);
        }
    }

    private void layoutTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp;
            if (mode == MODE_FIXED) {
                lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            } else {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                lp.leftMargin = i == 0 ? 0 : itemSpace;
            }
            getChildAt(i).setLayoutParams(lp);
        }
    }

    private void updateColors() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedIndex ? selectedColor : normalColor);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasIndicator || selectedIndex < 0 || selectedIndex >= getChildCount()) {
            return;
        }
        TextView tab = (TextView) getChildAt(selectedIndex);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (indicatorWidthAdjustContent) {
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            float center = (left + right) / 2f;
            left = center - textWidth / 2f;
            right = center + textWidth / 2f;
        }
        float height = 2 * getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(selectedColor);
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
