/*
 * Fills the view fields of a voucher row holder by looking up each one by id in the row view, and
 * sets them back to null on unbind. The constructor binds thirteen views, and unbind clears the
 * same thirteen fields. Unbinding works only once, because the target reference is dropped before
 * the fields are cleared.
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

public class PerVoucherListAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are being bound; null means unbind has already run.
   */
  private PerVoucherListAdapter.CommonViewHolder target;

  @UiThread
  public PerVoucherListAdapter$CommonViewHolder_ViewBinding(PerVoucherListAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row layout or the view is not of
    // the given class. The quoted field name appears only in that failure message.
    target.linear_denomination = Utils.findRequiredViewAsType(source, R.id.linear_denomination, "field 'linear_denomination'", LinearLayout.class);
    target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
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
    target.img_open_desc = Utils.findRequiredViewAsType(source, R.id.img_open_desc, "field 'img_open_desc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerVoucherListAdapter.CommonViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this instance cannot reach the
    // holder again.
    this.target = null;

    // Clearing every bound view lets the row's views be released while the holder object stays
    // alive.
    target.linear_denomination = null;
    target.linear_content = null;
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
    target.img_open_desc = null;
  }
}
