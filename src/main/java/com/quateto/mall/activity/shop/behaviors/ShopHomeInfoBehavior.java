package com.quateto.mall.activity.shop.behaviors;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ShopHomeInfoBehavior extends CoordinatorLayout.Behavior<View> {
    public ShopHomeInfoBehavior() {
    }

    public ShopHomeInfoBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof NestedScrollView;
    }

    private float totalY;// height of the view
    private float beginY;// initial Y position of the view

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Height and start position are captured once; zero height means not yet captured.
        if(totalY==0) {
            totalY = child.getHeight();
            beginY = child.getY();
        }
        float p = dependency.getY() - beginY;
        // Clamping limits the rise to one height above beginY and alpha to 0.
        if(p<0)p=0;
        // moves the view up with the scroll view and fades it out
        child.setY(beginY-(totalY-p));
        // With height 200, beginY 50 and scroll top 150: Y becomes -50, alpha 0.5.
        float percent =  p/totalY;
        Log.e("ShopHomeInfoBehavior", "  : "+percent);
        child.setAlpha(percent);
        return true;
    }


}
