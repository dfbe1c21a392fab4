package com.quateto.mall.activity.shop.behaviors;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.quateto.mall.activity.shop.view.ShopInfoContainer;

/**
 * Behavior of the goods area (scroll_container) of the shop page, which may overlap the lower
 * part of the shop header (ShopInfoContainer). cutExpHeight is that overlap, measured whenever the
 * header moves or is laid out: ShopIndexActivity.expendCut moves the goods area down by it to show
 * the whole header, and back.
 */
public class AppBarBehavior extends CoordinatorLayout.Behavior<View> {

    public static float cutExpHeight;

    public AppBarBehavior() {
    }

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof ShopInfoContainer;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        cutExpHeight = Math.max(0, dependency.getBottom() - child.getTop());
        // only measured here; the child is not moved
        return false;
    }
}
