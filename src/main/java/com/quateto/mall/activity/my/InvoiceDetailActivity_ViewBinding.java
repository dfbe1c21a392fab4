/*
 * Binds the top bar, the invoice header text fields and the sub list RecyclerView of
 * InvoiceDetailActivity by resource id, and clears every one of them on unbind.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses it to reach the fields and then drops it.
   */
  private InvoiceDetailActivity target;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Without a source view, lookups run over the activity window's decor view, so they find any
    // view in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message; all fourteen are required, including mInvoiceStatus and the bank rows that the
    // activity may hide later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mInvoiceNo = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'mInvoiceNo'", TextView.class);
    target.mInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'mInvoiceAmount'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTime'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.invoice_status, "field 'mInvoiceStatus'", TextView.class);
    target.mInvoiceType = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'mInvoiceType'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mTaxID = Utils.findRequiredViewAsType(source, R.id.tax_id, "field 'mTaxID'", TextView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
    target.mBankAccount = Utils.findRequiredViewAsType(source, R.id.bank_account, "field 'mBankAccount'", TextView.class);
    target.mRegisteredAddress = Utils.findRequiredViewAsType(source, R.id.registered_address, "field 'mRegisteredAddress'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mSubList = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'mSubList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // Calling unbind twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds its views after unbind.
    target.mTopBar = null;
    target.mInvoiceNo = null;
    target.mInvoiceAmount = null;
    target.mCreateTime = null;
    target.mShopName = null;
    target.mInvoiceStatus = null;
    target.mInvoiceType = null;
    target.mCompanyName = null;
    target.mTaxID = null;
    target.mBankName = null;
    target.mBankAccount = null;
    target.mRegisteredAddress = null;
    target.mPhone = null;
    target.mSubList = null;
  }
}
