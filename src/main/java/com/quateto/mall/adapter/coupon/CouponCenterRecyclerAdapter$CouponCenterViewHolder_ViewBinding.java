/*
 * Fills the view fields of CouponCenterRecyclerAdapter's CouponCenterViewHolder from an inflated
 * coupon row, and clears them again. ButterKnife.bind in the holder's constructor finds this class
 * by its name and runs its constructor. The constructor looks up all fifteen fields by resource id
 * under the given root view, and unbind later nulls the same fields. The constructor must run
 * before unbind, and unbind can succeed only once.
 */
package com.quateto.mall.adapter.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.CustomProgressBar;

public class CouponCenterRecyclerAdapter$CouponCenterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are being filled; it becomes null once unbind has run.
   */
  private CouponCenterRecyclerAdapter.CouponCenterViewHolder target;

  @UiThread
  public CouponCenterRecyclerAdapter$CouponCenterViewHolder_ViewBinding(
      CouponCenterRecyclerAdapter.CouponCenterViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the quoted field if the id is absent
    // under source or the view has another type, so the row layout must contain every id listed
    // here.
    target.txt_denomination = Utils.findRequiredViewAsType(source, R.id.txt_denomination, "field 'txt_denomination'", TextView.class);
    target.txt_order_amount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'txt_order_amount'", TextView.class);
    target.txt_voucher_type = Utils.findRequiredViewAsType(source, R.id.txt_voucher_type, "field 'txt_voucher_type'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    target.txt_percent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'txt_percent'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CustomProgressBar.class);
    target.txt_get = Utils.findRequiredViewAsType(source, R.id.txt_get, "field 'txt_get'", TextView.class);
    target.txt_desc_info = Utils.findRequiredViewAsType(source, R.id.txt_desc_info, "field 'txt_desc_info'", TextView.class);
    target.linear_denomination = Utils.findRequiredViewAsType(source, R.id.linear_denomination, "field 'linear_denomination'", LinearLayout.class);
    target.linear_open_desc = Utils.findRequiredViewAsType(source, R.id.linear_open_desc, "field 'linear_open_desc'", LinearLayout.class);
    target.linear_desc = Utils.findRequiredViewAsType(source, R.id.linear_desc, "field 'linear_desc'", LinearLayout.class);
    // No cast is requested here because the holder declares shade_view as a plain View.
    target.shade_view = Utils.findRequiredView(source, R.id.shade_view, "field 'shade_view'");
    target.img_open_desc = Utils.findRequiredViewAsType(source, R.id.img_open_desc, "field 'img_open_desc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCenterRecyclerAdapter.CouponCenterViewHolder target = this.target;
    // The target is read and then cleared before any field is touched, so a second unbind finds
    // null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_denomination = null;
    target.txt_order_amount = null;
    target.txt_voucher_type = null;
    target.txt_title = null;
    target.txt_date = null;
    target.txt_description = null;
    target.txt_percent = null;
    target.progress = null;
    target.txt_get = null;
    target.txt_desc_info = null;
    target.linear_denomination = null;
    target.linear_open_desc = null;
    target.linear_desc = null;
    target.shade_view = null;
    target.img_open_desc = null;
  }
}
