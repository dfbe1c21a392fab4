/*
 * Binds the ten views of one returnable-goods row onto the fields of
 * OrderReturnableGoodsAdapter.SubViewHolder, and clears them again. The constructor looks up each
 * view by its id in the inflated row and writes it straight into the holder's package-visible
 * fields. unbind reverses this by setting every one of those fields to null. Each instance serves
 * exactly one holder, and unbind may run only once per instance.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderReturnableGoodsAdapter$SubViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It stays non-null from construction until unbind, and
   * unbind uses that to tell a first call from a repeat.
   */
  private OrderReturnableGoodsAdapter.SubViewHolder target;

  /**
   * Each findRequiredViewAsType call fails with an exception naming the field if the id is missing
   * from source or the view is not of the given class. A layout mismatch therefore shows up while
   * the holder is being built, not later as a null field.
   */
  @UiThread
  public OrderReturnableGoodsAdapter$SubViewHolder_ViewBinding(
      OrderReturnableGoodsAdapter.SubViewHolder target, View source) {
    this.target = target;

    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsUnit = Utils.findRequiredViewAsType(source, R.id.goods_unit, "field 'mGoodsUnit'", TextView.class);
    target.mReturnableQuantity = Utils.findRequiredViewAsType(source, R.id.returnable_quantity, "field 'mReturnableQuantity'", TextView.class);
    target.mReturnQuantity = Utils.findRequiredViewAsType(source, R.id.return_quantity, "field 'mReturnQuantity'", EditText.class);
    target.mReturnType = Utils.findRequiredViewAsType(source, R.id.return_type, "field 'mReturnType'", Switch.class);
    target.mReturnTypeText = Utils.findRequiredViewAsType(source, R.id.return_type_text, "field 'mReturnTypeText'", TextView.class);
    // mReturnInfo is declared as a plain View, so it needs no type check and uses
    // findRequiredView.
    target.mReturnInfo = Utils.findRequiredView(source, R.id.return_info, "field 'mReturnInfo'");
    target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
    target.mReturnAmount = Utils.findRequiredViewAsType(source, R.id.return_amount, "field 'mReturnAmount'", TextView.class);
    target.mReturnRefuseReason = Utils.findRequiredViewAsType(source, R.id.return_refuse_reason, "field 'mReturnRefuseReason'", TextView.class);
  }

  /**
   * Clears the stored target before nulling the fields, so a second call hits the null check and
   * throws instead of quietly repeating.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderReturnableGoodsAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsName = null;
    target.mGoodsUnit = null;
    target.mReturnableQuantity = null;
    target.mReturnQuantity = null;
    target.mReturnType = null;
    target.mReturnTypeText = null;
    target.mReturnInfo = null;
    target.mSalePrice = null;
    target.mReturnAmount = null;
    target.mReturnRefuseReason = null;
  }
}
