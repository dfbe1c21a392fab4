/*
 * Looks up each view field of ShopCarAdapter.ShopCarViewHolder by id in the given root view and
 * assigns it, and clears those fields again on unbind. ButterKnife's findRequired helpers fail
 * when an id is missing or has the wrong type.
 */
package com.quateto.mall.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ShopCarAdapter$ShopCarViewHolder_ViewBinding implements Unbinder {
  private ShopCarAdapter.ShopCarViewHolder target;

  @UiThread
  public ShopCarAdapter$ShopCarViewHolder_ViewBinding(ShopCarAdapter.ShopCarViewHolder target,
      View source) {
    this.target = target;

    // The description strings name the target field that is reported when a lookup fails.
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.txt_select_price = Utils.findRequiredViewAsType(source, R.id.txt_select_price, "field 'txt_select_price'", TextView.class);
    target.txt_stop_ope = Utils.findRequiredViewAsType(source, R.id.txt_stop_ope, "field 'txt_stop_ope'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.view_shade = Utils.findRequiredView(source, R.id.view_shade, "field 'view_shade'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarAdapter.ShopCarViewHolder target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_check = null;
    target.txt_shop_name = null;
    target.txt_select_price = null;
    target.txt_stop_ope = null;
    target.recycler = null;
    target.view_shade = null;
  }
}
