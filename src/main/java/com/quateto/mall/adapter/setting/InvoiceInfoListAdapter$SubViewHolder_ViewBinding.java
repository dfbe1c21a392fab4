/*
 * Binds an InvoiceInfoListAdapter row holder's three text fields and its clickable item view, and
 * clears them on unbind. Every id is a required lookup, so the row layout must contain all four.
 */
package com.quateto.mall.adapter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class InvoiceInfoListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private InvoiceInfoListAdapter.SubViewHolder target;

  @UiThread
  public InvoiceInfoListAdapter$SubViewHolder_ViewBinding(
      InvoiceInfoListAdapter.SubViewHolder target, View source) {
    this.target = target;

    target.mInvoiceType = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'mInvoiceType'", TextView.class);
    target.mInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'mInvoiceTitle'", TextView.class);
    target.mTaxId = Utils.findRequiredViewAsType(source, R.id.tax_id, "field 'mTaxId'", TextView.class);
    // mItem is looked up as a plain View, so any view type under that id is accepted.
    target.mItem = Utils.findRequiredView(source, R.id.item, "field 'mItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoListAdapter.SubViewHolder target = this.target;
    // Only one unbind per instance; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvoiceType = null;
    target.mInvoiceTitle = null;
    target.mTaxId = null;
    target.mItem = null;
  }
}
