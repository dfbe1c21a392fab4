/*
 * Binds ShopFooterCarView's annotated fields to views found in its inflated layout, as ButterKnife
 * does when ButterKnife.bind(this) runs in that view's constructor. The constructor fills every
 * field, and unbind clears them and releases the target.
 */
package com.quateto.mall.activity.shop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ShopFooterCarView_ViewBinding implements Unbinder {
    private ShopFooterCarView target;

    /**
     * With a single argument, the view both receives the fields and supplies the hierarchy that is
     * searched.
     */
    @UiThread
    public ShopFooterCarView_ViewBinding(ShopFooterCarView target) {
        this(target, target);
    }

    @UiThread
    public ShopFooterCarView_ViewBinding(ShopFooterCarView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view is not of the given class.
        // The quoted field name appears in that error message.
        target.relative_shop_car = Utils.findRequiredViewAsType(source, R.id.relative_shop_car, "field 'relative_shop_car'", RelativeLayout.class);
        target.img_shop_car = Utils.findRequiredViewAsType(source, R.id.img_shop_car, "field 'img_shop_car'", ImageView.class);
        target.txt_total_count = Utils.findRequiredViewAsType(source, R.id.txt_total_count, "field 'txt_total_count'", TextView.class);
        target.txt_total_price = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txt_total_price'", TextView.class);
        target.relative_go_shop_car = Utils.findRequiredViewAsType(source, R.id.relative_go_shop_car, "field 'relative_go_shop_car'", RelativeLayout.class);
        target.txt_submit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txt_submit'", TextView.class);
        target.txt_pause_ope = Utils.findRequiredViewAsType(source, R.id.txt_pause_ope, "field 'txt_pause_ope'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFooterCarView target = this.target;
        // The target is cleared before the fields, so a second unbind call throws
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relative_shop_car = null;
        target.img_shop_car = null;
        target.txt_total_count = null;
        target.txt_total_price = null;
        target.relative_go_shop_car = null;
        target.txt_submit = null;
        target.txt_pause_ope = null;
    }
}
