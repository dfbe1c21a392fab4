/*
 * Wires the four views of a bill row holder from its inflated layout and later releases them: the
 * constructor looks up the shop name, the two amount labels and the nested order list by id and
 * stores them in the holder's fields, and unbind nulls those fields so the holder no longer
 * references the view tree.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class BillUnsettledListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private BillUnsettledListAdapter.SubViewHolder target;

  @UiThread
  public BillUnsettledListAdapter$SubViewHolder_ViewBinding(
      BillUnsettledListAdapter.SubViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view is not the expected type.
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mTotalArrearageAmount = Utils.findRequiredViewAsType(source, R.id.total_arrearage_amount, "field 'mTotalArrearageAmount'", TextView.class);
    target.mTotalUnsettledReturnAmount = Utils.findRequiredViewAsType(source, R.id.total_unsettled_return_amount, "field 'mTotalUnsettledReturnAmount'", TextView.class);
    target.mSubList = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'mSubList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillUnsettledListAdapter.SubViewHolder target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopName = null;
    target.mTotalArrearageAmount = null;
    target.mTotalUnsettledReturnAmount = null;
    target.mSubList = null;
  }
}
