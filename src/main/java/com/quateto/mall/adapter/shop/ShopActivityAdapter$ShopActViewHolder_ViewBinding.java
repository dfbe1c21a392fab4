/*
 * Wires the views of a ShopActivityAdapter coupon row into the holder's fields and can clear them
 * again. The constructor runs through ButterKnife.bind in the holder's constructor, looks up each
 * id under source and stores the view in the matching field. unbind later sets the same fields to
 * null and may run only once per binding.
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

public class ShopActivityAdapter$ShopActViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null to mark the binding as cleared.
   */
  private ShopActivityAdapter.ShopActViewHolder target;

  @UiThread
  public ShopActivityAdapter$ShopActViewHolder_ViewBinding(ShopActivityAdapter.ShopActViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the row layout
    // or the view has another type, so the layout must keep all thirteen ids with these types.
    target.linear_denomination = Utils.findRequiredViewAsType(source, R.id.linear_denomination, "field 'linear_denomination'", LinearLayout.class);
    target.linear_desc = Utils.findRequiredViewAsType(source, R.id.linear_desc, "field 'linear_desc'", LinearLayout.class);
    target.txt_denomination = Utils.findRequiredViewAsType(source, R.id.txt_denomination, "field 'txt_denomination'", TextView.class);
    target.txt_order_amount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'txt_order_amount'", TextView.class);
    target.txt_voucher_type = Utils.findRequiredViewAsType(source, R.id.txt_voucher_type, "field 'txt_voucher_type'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_get = Utils.findRequiredViewAsType(source, R.id.txt_get, "field 'txt_get'", TextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    target.txt_open_desc = Utils.findRequiredViewAsType(source, R.id.txt_open_desc, "field 'txt_open_desc'", TextView.class);
    target.txt_desc_info = Utils.findRequiredViewAsType(source, R.id.txt_desc_info, "field 'txt_desc_info'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.img_open_desc = Utils.findRequiredViewAsType(source, R.id.img_open_desc, "field 'img_open_desc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivityAdapter.ShopActViewHolder target = this.target;
    // A second unbind throws here rather than running on a holder whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the holder no longer keeps the row's views alive; the fields
    // must not be used after this.
    target.linear_denomination = null;
    target.linear_desc = null;
    target.txt_denomination = null;
    target.txt_order_amount = null;
    target.txt_voucher_type = null;
    target.txt_title = null;
    target.txt_date = null;
    target.txt_get = null;
    target.txt_description = null;
    target.txt_open_desc = null;
    target.txt_desc_info = null;
    target.img_logo = null;
    target.img_open_desc = null;
  }
}
