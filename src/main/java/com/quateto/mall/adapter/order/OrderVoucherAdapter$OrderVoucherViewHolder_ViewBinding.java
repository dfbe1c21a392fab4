/*
 * Connects an OrderVoucherAdapter.OrderVoucherViewHolder to its voucher row view. The constructor
 * finds sixteen views by resource id and assigns each to the holder field of the same name. unbind
 * clears this object's target, then nulls all sixteen fields. After unbind the holder's view
 * fields are null, and a second unbind throws IllegalStateException.
 */
package com.quateto.mall.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderVoucherAdapter$OrderVoucherViewHolder_ViewBinding implements Unbinder {
  private OrderVoucherAdapter.OrderVoucherViewHolder target;

  @UiThread
  public OrderVoucherAdapter$OrderVoucherViewHolder_ViewBinding(
      OrderVoucherAdapter.OrderVoucherViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with its quoted field description when source has no
    // view with that id, or the view is not of the stated class. So the layout inflated for this
    // holder must contain all sixteen ids.
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.img_open_desc = Utils.findRequiredViewAsType(source, R.id.img_open_desc, "field 'img_open_desc'", ImageView.class);
    target.linear_denomination = Utils.findRequiredViewAsType(source, R.id.linear_denomination, "field 'linear_denomination'", LinearLayout.class);
    target.linear_desc = Utils.findRequiredViewAsType(source, R.id.linear_desc, "field 'linear_desc'", LinearLayout.class);
    target.txt_denomination = Utils.findRequiredViewAsType(source, R.id.txt_denomination, "field 'txt_denomination'", TextView.class);
    target.txt_order_amount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'txt_order_amount'", TextView.class);
    target.txt_voucher_type = Utils.findRequiredViewAsType(source, R.id.txt_voucher_type, "field 'txt_voucher_type'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_get = Utils.findRequiredViewAsType(source, R.id.txt_get, "field 'txt_get'", TextView.class);
    target.txt_desc_info = Utils.findRequiredViewAsType(source, R.id.txt_desc_info, "field 'txt_desc_info'", TextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    target.txt_open_desc = Utils.findRequiredViewAsType(source, R.id.txt_open_desc, "field 'txt_open_desc'", TextView.class);
    // linear_content and relative_wrapper serve as the row's background area and its selection
    // click area. They are requested as LinearLayout and RelativeLayout, so the layout's views
    // must be of those classes.
    target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
    target.img_selected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'img_selected'", ImageView.class);
    target.relative_wrapper = Utils.findRequiredViewAsType(source, R.id.relative_wrapper, "field 'relative_wrapper'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared first. A repeated call then hits
    // the null check and throws instead of nulling the fields a second time.
    OrderVoucherAdapter.OrderVoucherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_logo = null;
    target.img_open_desc = null;
    target.linear_denomination = null;
    target.linear_desc = null;
    target.txt_denomination = null;
    target.txt_order_amount = null;
    target.txt_voucher_type = null;
    target.txt_title = null;
    target.txt_date = null;
    target.txt_get = null;
    target.txt_desc_info = null;
    target.txt_description = null;
    target.txt_open_desc = null;
    target.linear_content = null;
    target.img_selected = null;
    target.relative_wrapper = null;
  }
}
