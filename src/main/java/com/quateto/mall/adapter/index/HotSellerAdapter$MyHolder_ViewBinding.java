/*
 * Binds and releases the four views of a hot-seller row holder: the constructor looks up each
 * required view by id inside the row view and stores it in the holder's fields, and unbind nulls
 * those fields and its own reference.
 */
package com.quateto.mall.adapter.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class HotSellerAdapter$MyHolder_ViewBinding implements Unbinder {
  private HotSellerAdapter.MyHolder target;

  @UiThread
  public HotSellerAdapter$MyHolder_ViewBinding(HotSellerAdapter.MyHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from the row layout or the view is
    // not of the given class, so a layout change shows up when the holder is created.
    target.tv_seller_name = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tv_seller_name'", TextView.class);
    target.iv_icon_seller = Utils.findRequiredViewAsType(source, R.id.iv_icon_seller, "field 'iv_icon_seller'", ImageView.class);
    target.tv_monthly_sales = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales, "field 'tv_monthly_sales'", TextView.class);
    target.tv_main_products = Utils.findRequiredViewAsType(source, R.id.tv_main_products, "field 'tv_main_products'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSellerAdapter.MyHolder target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_seller_name = null;
    target.iv_icon_seller = null;
    target.tv_monthly_sales = null;
    target.tv_main_products = null;
  }
}
