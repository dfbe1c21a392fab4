// Stand-in for XTabLayout (not served): tabs over a ViewPager; the support library's TabLayout does the work
// (setupWithViewPager builds a tab per page title and keeps tab and page in step).
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
