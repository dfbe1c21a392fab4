/*
 * Looks up the seven row views of an invoice-list item in its inflated layout, stores them on the
 * holder's fields, and clears them again on unbind. The binding is made in the constructor. unbind
 * may run only once, and after it the binding keeps no reference to the holder.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class InvoiceUnappliedListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private InvoiceUnappliedListAdapter.SubViewHolder target;

  @UiThread
  public InvoiceUnappliedListAdapter$SubViewHolder_ViewBinding(
      InvoiceUnappliedListAdapter.SubViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or of a different type than the
    // field, makes construction fail instead of leaving the field null.
    target.mCB = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCB'", CheckBox.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'mOrderAmount'", TextView.class);
    target.mInvoiceableAmount = Utils.findRequiredViewAsType(source, R.id.invoiceable_amount, "field 'mInvoiceableAmount'", TextView.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'mReason'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceUnappliedListAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind call hits the check
    // above and throws.
    this.target = null;

    target.mCB = null;
    target.mOrderNo = null;
    target.mOrderAmount = null;
    target.mInvoiceableAmount = null;
    target.mReason = null;
    target.mOrderTime = null;
    target.mShopName = null;
  }
}
