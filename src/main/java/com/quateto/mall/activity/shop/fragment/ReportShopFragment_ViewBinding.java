/*
 * ButterKnife view binding for ReportShopFragment. The constructor finds the address, phone and
 * report TextViews by id within source and assigns them to the fragment, and unbind clears them.
 */
package com.quateto.mall.activity.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ReportShopFragment_ViewBinding implements Unbinder {
  private ReportShopFragment target;

  @UiThread
  public ReportShopFragment_ViewBinding(ReportShopFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the field named
    // in the message.
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
    target.reportShop = Utils.findRequiredViewAsType(source, R.id.report_shop, "field 'reportShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportShopFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopAddress = null;
    target.shopPhone = null;
    target.reportShop = null;
  }
}
