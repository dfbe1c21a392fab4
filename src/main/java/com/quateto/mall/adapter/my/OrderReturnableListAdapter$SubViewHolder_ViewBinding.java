/*
 * Binds the order-summary views of one returnable-order row onto the fields of
 * OrderReturnableListAdapter.SubViewHolder. The constructor looks up the clickable body, four text
 * views and a button by id and stores them on the holder. unbind nulls all six fields and refuses
 * a second call.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderReturnableListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. After that it is null.
   */
  private OrderReturnableListAdapter.SubViewHolder target;

  /**
   * Throws at bind time if any id is missing from source or the view has the wrong class.
   */
  @UiThread
  public OrderReturnableListAdapter$SubViewHolder_ViewBinding(
      OrderReturnableListAdapter.SubViewHolder target, View source) {
    this.target = target;

    target.body = Utils.findRequiredView(source, R.id.body, "field 'body'");
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'mOrderAmount'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
  }

  /**
   * Nulls the target reference first, so a repeated call fails on the check above.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderReturnableListAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.mOrderNo = null;
    target.mOrderAmount = null;
    target.mOrderTime = null;
    target.mShopName = null;
    target.mBtn = null;
  }
}
