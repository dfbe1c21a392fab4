/*
 * Connects the five view fields of a ShopFooterPopViewHolder to the views in an inflated footer
 * row, and clears them again in unbind. The constructor looks up each view by resource id and
 * expected class and stores it on the holder. unbind nulls the same fields and drops the target
 * reference, so it works only once.
 */
package com.quateto.mall.adapter.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.AddToCarView;

public class ShopFooterPopAdapter$ShopFooterPopViewHolder_ViewBinding implements Unbinder {
  private ShopFooterPopAdapter.ShopFooterPopViewHolder target;

  @UiThread
  public ShopFooterPopAdapter$ShopFooterPopViewHolder_ViewBinding(
      ShopFooterPopAdapter.ShopFooterPopViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has a different
    // class, and uses the quoted field description in that error.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_unit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txt_unit'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.add_to_car = Utils.findRequiredViewAsType(source, R.id.add_to_car, "field 'add_to_car'", AddToCarView.class);
    target.linear_invalid = Utils.findRequiredViewAsType(source, R.id.linear_invalid, "field 'linear_invalid'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFooterPopAdapter.ShopFooterPopViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_unit = null;
    target.txt_price = null;
    target.add_to_car = null;
    target.linear_invalid = null;
  }
}
