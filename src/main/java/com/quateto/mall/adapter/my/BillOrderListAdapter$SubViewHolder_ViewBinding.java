/*
 * Connects a BillOrderListAdapter.SubViewHolder to the six text views of its row layout and
 * releases them later. The constructor finds each view by id in source and casts it to TextView,
 * failing when an id is missing or of another type. unbind nulls those fields and the stored
 * target, and a second call throws.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class BillOrderListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private BillOrderListAdapter.SubViewHolder target;

  @UiThread
  public BillOrderListAdapter$SubViewHolder_ViewBinding(BillOrderListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    // The quoted name only labels the error when R.id.biz_type cannot be found.
    target.mBizType = Utils.findRequiredViewAsType(source, R.id.biz_type, "field 'mBizType'", TextView.class);
    target.mBizNo = Utils.findRequiredViewAsType(source, R.id.biz_no, "field 'mBizNo'", TextView.class);
    target.mTimeTitle = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'mTimeTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mTotalUnsettledReturnAmount = Utils.findRequiredViewAsType(source, R.id.total_unsettled_return_amount, "field 'mTotalUnsettledReturnAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillOrderListAdapter.SubViewHolder target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBizType = null;
    target.mBizNo = null;
    target.mTimeTitle = null;
    target.mTime = null;
    target.mAmount = null;
    target.mTotalUnsettledReturnAmount = null;
  }
}
