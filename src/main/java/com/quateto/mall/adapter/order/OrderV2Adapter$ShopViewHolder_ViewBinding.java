/*
 * Connects an OrderV2Adapter.ShopViewHolder to its row view. The constructor looks up the name
 * text, logo image and inner RecyclerView by resource id and stores them in the holder's fields.
 * unbind later sets those fields back to null, and it works only once.
 */
package com.quateto.mall.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderV2Adapter$ShopViewHolder_ViewBinding implements Unbinder {
  private OrderV2Adapter.ShopViewHolder target;

  @UiThread
  public OrderV2Adapter$ShopViewHolder_ViewBinding(OrderV2Adapter.ShopViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if source has no view with that id, or
    // if the view is not of the requested class.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderV2Adapter.ShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.img_logo = null;
    target.recycler = null;
  }
}
