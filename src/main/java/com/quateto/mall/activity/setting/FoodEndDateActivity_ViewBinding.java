/*
 * Binds the food licence screen's top bar, picture views, remove label and issue text into
 * FoodEndDateActivity, and clears them on unbind. The one-argument constructor searches the
 * window's decor view, so the layout must already be set before binding, as onCreate does before
 * ButterKnife.bind.
 */
package com.quateto.mall.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FoodEndDateActivity_ViewBinding implements Unbinder {
    private FoodEndDateActivity target;

    @UiThread
    public FoodEndDateActivity_ViewBinding(FoodEndDateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FoodEndDateActivity_ViewBinding(FoodEndDateActivity target, View source) {
        this.target = target;

        // A lookup throws when an id is absent or the view has another type, and the message names
        // the field.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mPic1Cover = Utils.findRequiredViewAsType(source, R.id.pic1_cover, "field 'mPic1Cover'", ImageView.class);
        target.mPic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'mPic1'", ImageView.class);
        target.mPic1Remove = Utils.findRequiredViewAsType(source, R.id.pic1_remove, "field 'mPic1Remove'", TextView.class);
        target.issue = Utils.findRequiredViewAsType(source, R.id.issue, "field 'issue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoodEndDateActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mPic1Cover = null;
        target.mPic1 = null;
        target.mPic1Remove = null;
        target.issue = null;
    }
}
