// Stand-in for shizhefei ViewPagerIndicator (not served): the bar a ScrollIndicatorView draws at its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    enum Gravity {
        TOP, BOTTOM
    }

    /** Draws the bar for the selected tab, which spans tabLeft to tabRight of a row height pixels high. */
    void draw(Canvas canvas, int tabLeft, int tabRight, int height);
}
