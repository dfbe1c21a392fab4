/*
 * ButterKnife binding for ShopFooterCarPop, which ButterKnife.bind in the popup's constructor
 * finds by its class name. The constructor copies each view from the inflated source into the
 * popup's package-private fields. unbind nulls those fields again.
 */
package com.quateto.mall.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ShopFooterCarPop_ViewBinding implements Unbinder {
  private ShopFooterCarPop target;

  @UiThread
  public ShopFooterCarPop_ViewBinding(ShopFooterCarPop target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the field, if the id is missing from the
    // layout or the view has the wrong type.
    target.linear_clear = Utils.findRequiredViewAsType(source, R.id.linear_clear, "field 'linear_clear'", LinearLayout.class);
    target.recycler_goods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recycler_goods'", RecyclerView.class);
    target.relative_shop_car = Utils.findRequiredViewAsType(source, R.id.relative_shop_car, "field 'relative_shop_car'", RelativeLayout.class);
    target.relative_go_shop_car = Utils.findRequiredViewAsType(source, R.id.relative_go_shop_car, "field 'relative_go_shop_car'", RelativeLayout.class);
    target.txt_total_count = Utils.findRequiredViewAsType(source, R.id.txt_total_count, "field 'txt_total_count'", TextView.class);
    target.txt_total_price = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txt_total_price'", TextView.class);
    target.txt_submit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txt_submit'", TextView.class);
    // view_blank is declared as a plain View, so no type check is needed.
    target.view_blank = Utils.findRequiredView(source, R.id.view_blank, "field 'view_blank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // clearing the fields twice.
    ShopFooterCarPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_clear = null;
    target.recycler_goods = null;
    target.relative_shop_car = null;
    target.relative_go_shop_car = null;
    target.txt_total_count = null;
    target.txt_total_price = null;
    target.txt_submit = null;
    target.view_blank = null;
  }
}
