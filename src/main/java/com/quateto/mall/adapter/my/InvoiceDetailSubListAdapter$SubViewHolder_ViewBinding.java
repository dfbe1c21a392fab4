/*
 * Links InvoiceDetailSubListAdapter.SubViewHolder to the order number, order amount and invoice
 * amount TextViews of one detail row, each looked up by id within that row's view. unbind nulls
 * target first and then the three fields, so any later unbind call throws IllegalStateException.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class InvoiceDetailSubListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private InvoiceDetailSubListAdapter.SubViewHolder target;

  @UiThread
  public InvoiceDetailSubListAdapter$SubViewHolder_ViewBinding(
      InvoiceDetailSubListAdapter.SubViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is missing or the view
    // is not a TextView.
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'mOrderAmount'", TextView.class);
    target.mInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'mInvoiceAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailSubListAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNo = null;
    target.mOrderAmount = null;
    target.mInvoiceAmount = null;
  }
}
