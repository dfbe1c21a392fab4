/*
 * Binds the four view fields of OrderDetailOrderReturnedListAdapter.SubViewHolder to views found
 * by id in its row, and unbind nulls them again. Every lookup is required, so a missing id or a
 * wrong view class throws during binding.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderDetailOrderReturnedListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private OrderDetailOrderReturnedListAdapter.SubViewHolder target;

  @UiThread
  public OrderDetailOrderReturnedListAdapter$SubViewHolder_ViewBinding(
      OrderDetailOrderReturnedListAdapter.SubViewHolder target, View source) {
    this.target = target;

    target.body = Utils.findRequiredView(source, R.id.body, "field 'body'");
    target.mReturnNo = Utils.findRequiredViewAsType(source, R.id.return_no, "field 'mReturnNo'", TextView.class);
    target.mReturnStatus = Utils.findRequiredViewAsType(source, R.id.return_status, "field 'mReturnStatus'", TextView.class);
    target.mReturnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'mReturnTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailOrderReturnedListAdapter.SubViewHolder target = this.target;
    // A second unbind throws, because the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.mReturnNo = null;
    target.mReturnStatus = null;
    target.mReturnTime = null;
  }
}
