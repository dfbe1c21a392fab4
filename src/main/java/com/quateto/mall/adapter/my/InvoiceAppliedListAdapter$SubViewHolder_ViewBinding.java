/*
 * Binds the views of one applied-invoice row to InvoiceAppliedListAdapter.SubViewHolder. The body
 * and more views are stored as plain Views, and five TextViews hold the invoice number, amount,
 * creation time, shop name and status. The constructor finds them by id inside the row view, and
 * unbind sets every field back to null.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class InvoiceAppliedListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private InvoiceAppliedListAdapter.SubViewHolder target;

  @UiThread
  public InvoiceAppliedListAdapter$SubViewHolder_ViewBinding(
      InvoiceAppliedListAdapter.SubViewHolder target, View source) {
    this.target = target;

    // mBody and mMore are only given click listeners, so findRequiredView keeps them as plain View
    // without a cast.
    target.mBody = Utils.findRequiredView(source, R.id.body, "field 'mBody'");
    target.mInvoiceNo = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'mInvoiceNo'", TextView.class);
    target.mInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'mInvoiceAmount'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTime'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.invoice_status, "field 'mInvoiceStatus'", TextView.class);
    target.mMore = Utils.findRequiredView(source, R.id.more, "field 'mMore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAppliedListAdapter.SubViewHolder target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBody = null;
    target.mInvoiceNo = null;
    target.mInvoiceAmount = null;
    target.mCreateTime = null;
    target.mShopName = null;
    target.mInvoiceStatus = null;
    target.mMore = null;
  }
}
