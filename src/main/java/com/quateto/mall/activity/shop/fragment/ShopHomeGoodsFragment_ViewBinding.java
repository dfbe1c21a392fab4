/*
 * Looks up ShopHomeGoodsFragment's three bound views by id in the inflated layout and assigns them
 * to its fields; unbind clears those fields again.
 */
package com.quateto.mall.activity.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.ShopFooterCarView;

public class ShopHomeGoodsFragment_ViewBinding implements Unbinder {
  private ShopHomeGoodsFragment target;

  @UiThread
  public ShopHomeGoodsFragment_ViewBinding(ShopHomeGoodsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.recycler_category = Utils.findRequiredViewAsType(source, R.id.recycler_category, "field 'recycler_category'", RecyclerView.class);
    target.recycler_goods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recycler_goods'", RecyclerView.class);
    target.shop_footer_view = Utils.findRequiredViewAsType(source, R.id.shop_footer_view, "field 'shop_footer_view'", ShopFooterCarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeGoodsFragment target = this.target;
    // The target is nulled first, so a second unbind call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_category = null;
    target.recycler_goods = null;
    target.shop_footer_view = null;
  }
}
