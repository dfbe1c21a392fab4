/*
 * Binds the five views of a shop list row to the holder's fields by id. Each lookup fails with the
 * field's name if the view is missing or has another type. unbind nulls the fields and clears
 * target, so a second call throws.
 */
package com.quateto.mall.adapter.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class NewShopListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private NewShopListAdapter.SubViewHolder target;

  @UiThread
  public NewShopListAdapter$SubViewHolder_ViewBinding(NewShopListAdapter.SubViewHolder target,
      View source) {
    // target is kept only so unbind can reach the fields later.
    this.target = target;

    target.mShopContainer = Utils.findRequiredViewAsType(source, R.id.shop_container, "field 'mShopContainer'", LinearLayout.class);
    target.mShopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mMainProducts = Utils.findRequiredViewAsType(source, R.id.main_products, "field 'mMainProducts'", TextView.class);
    target.txt_promotion = Utils.findRequiredViewAsType(source, R.id.txt_promotion, "field 'txt_promotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShopListAdapter.SubViewHolder target = this.target;
    // A second unbind finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopContainer = null;
    target.mShopLogo = null;
    target.mShopName = null;
    target.mMainProducts = null;
    target.txt_promotion = null;
  }
}
