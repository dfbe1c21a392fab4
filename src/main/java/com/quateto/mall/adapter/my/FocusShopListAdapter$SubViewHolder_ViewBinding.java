/*
 * Fills the five view fields of a shop row holder by looking up their IDs in the row's root view,
 * and nulls them again on unbind. A second unbind on the same object throws IllegalStateException.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class FocusShopListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private FocusShopListAdapter.SubViewHolder target;

  @UiThread
  public FocusShopListAdapter$SubViewHolder_ViewBinding(FocusShopListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    target.mShopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mMainProducts = Utils.findRequiredViewAsType(source, R.id.main_products, "field 'mMainProducts'", TextView.class);
    target.txt_promotion = Utils.findRequiredViewAsType(source, R.id.txt_promotion, "field 'txt_promotion'", TextView.class);
    // mItem is looked up as a LinearLayout, so the item view in the layout must be one, or the
    // lookup throws, naming the field.
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item, "field 'mItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusShopListAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mShopLogo = null;
    target.mShopName = null;
    target.mMainProducts = null;
    target.txt_promotion = null;
    target.mItem = null;
  }
}
