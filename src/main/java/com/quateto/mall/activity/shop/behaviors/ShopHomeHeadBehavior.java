package com.quateto.mall.activity.shop.behaviors;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ShopHomeHeadBehavior extends CoordinatorLayout.Behavior<View> {
    public ShopHomeHeadBehavior() {
    }

    public ShopHomeHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof NestedScrollView;

    }

    // Fades the header in as the scroll view moves up over it.

    private float totalY;// initial distance between the scroll view top and the header bottom
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Zero means not yet measured, so the starting gap is re-read until a change yields a
        // nonzero value.
        if(totalY==0) {
            totalY = dependency.getY() - child.getHeight();
        }
        float p = dependency.getY()-child.getHeight();
        // Clamping keeps alpha at most 1; with totalY 300 and gap 150, alpha is 0.5.
        if(p<0) p=0;
        float percent =  1-p/totalY;
        Log.e("ShopHomeHeadBehavior", "  : "+percent);
         child.setAlpha(percent);
        return true;
    }


}
