/*
 * Connects a BillSettledListAdapter.SubViewHolder to its row views and releases them later. mBody
 * is looked up as a plain View with no cast, and the other five are cast to TextView. Lookup fails
 * on any missing id. unbind nulls the fields and the stored target, and a second call throws.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class BillSettledListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private BillSettledListAdapter.SubViewHolder target;

  @UiThread
  public BillSettledListAdapter$SubViewHolder_ViewBinding(BillSettledListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    // The body needs no cast because the holder only sets a click listener on it.
    target.mBody = Utils.findRequiredView(source, R.id.body, "field 'mBody'");
    target.mBillNo = Utils.findRequiredViewAsType(source, R.id.bill_no, "field 'mBillNo'", TextView.class);
    target.mBillAmount = Utils.findRequiredViewAsType(source, R.id.bill_amount, "field 'mBillAmount'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mBillStatus = Utils.findRequiredViewAsType(source, R.id.bill_status, "field 'mBillStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillSettledListAdapter.SubViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBody = null;
    target.mBillNo = null;
    target.mBillAmount = null;
    target.mTitle = null;
    target.mShopName = null;
    target.mBillStatus = null;
  }
}
