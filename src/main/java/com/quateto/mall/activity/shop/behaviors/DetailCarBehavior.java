/*
 * Overrides no callbacks, so each CoordinatorLayout hook keeps the base Behavior's default.
 */
package com.quateto.mall.activity.shop.behaviors;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class DetailCarBehavior extends CoordinatorLayout.Behavior<View> {

    public DetailCarBehavior() {}

    /**
     * CoordinatorLayout needs this signature when a layout XML names the behavior.
     */
    public DetailCarBehavior(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

}
