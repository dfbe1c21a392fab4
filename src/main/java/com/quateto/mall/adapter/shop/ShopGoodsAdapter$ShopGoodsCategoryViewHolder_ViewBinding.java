/*
 * Connects the single txt field of a ShopGoodsCategoryViewHolder to the TextView with id txt in
 * the header row, and nulls it in unbind. Because unbind clears target, calling it a second time
 * throws IllegalStateException.
 */
package com.quateto.mall.adapter.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ShopGoodsAdapter$ShopGoodsCategoryViewHolder_ViewBinding implements Unbinder {
  private ShopGoodsAdapter.ShopGoodsCategoryViewHolder target;

  @UiThread
  public ShopGoodsAdapter$ShopGoodsCategoryViewHolder_ViewBinding(
      ShopGoodsAdapter.ShopGoodsCategoryViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsAdapter.ShopGoodsCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
