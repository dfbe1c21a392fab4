/*
 * Wires a SubViewHolder's view fields to the views inside one inflated goods row, and clears them
 * again. The constructor looks up each field's view by id in the row and stores it on the holder.
 * unbind drops those references and the holder, and a second unbind is refused. The fields set
 * here must match the @BindView fields of OrderDetailGoodsAdapter.SubViewHolder, which binds
 * itself through ButterKnife.bind in its constructor.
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

public class OrderDetailGoodsAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private OrderDetailGoodsAdapter.SubViewHolder target;

  /**
   * Every lookup is required. A row layout that lacks any of these ids, or holds one with a
   * different view class, makes binding throw instead of leaving a null field.
   */
  @UiThread
  public OrderDetailGoodsAdapter$SubViewHolder_ViewBinding(
      OrderDetailGoodsAdapter.SubViewHolder target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when the id is absent.
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsUnit = Utils.findRequiredViewAsType(source, R.id.goods_unit, "field 'mGoodsUnit'", TextView.class);
    target.mBookingPrice = Utils.findRequiredViewAsType(source, R.id.booking_price, "field 'mBookingPrice'", TextView.class);
    target.mBookingQuantity = Utils.findRequiredViewAsType(source, R.id.booking_quantity, "field 'mBookingQuantity'", TextView.class);
    target.mBookingAmount = Utils.findRequiredViewAsType(source, R.id.booking_amount, "field 'mBookingAmount'", TextView.class);
    // The four *Info fields are bound as plain View, because the adapter only resizes them to hide
    // or show a whole section.
    target.mSaleInfo = Utils.findRequiredView(source, R.id.sale_info, "field 'mSaleInfo'");
    target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
    target.mSaleQuantity = Utils.findRequiredViewAsType(source, R.id.sale_quantity, "field 'mSaleQuantity'", TextView.class);
    target.mSaleAmount = Utils.findRequiredViewAsType(source, R.id.sale_amount, "field 'mSaleAmount'", TextView.class);
    target.mReceivedInfo = Utils.findRequiredView(source, R.id.received_info, "field 'mReceivedInfo'");
    // The received quantity is the only EditText, since it is the one value typed in the row.
    // mReturnType is a Switch, read for its checked state.
    target.mReceivedQuantity = Utils.findRequiredViewAsType(source, R.id.received_quantity, "field 'mReceivedQuantity'", EditText.class);
    target.mReceivedAmount = Utils.findRequiredViewAsType(source, R.id.received_amount, "field 'mReceivedAmount'", TextView.class);
    target.mReturnInfo = Utils.findRequiredView(source, R.id.return_info, "field 'mReturnInfo'");
    target.mReturnQuantity = Utils.findRequiredViewAsType(source, R.id.return_quantity, "field 'mReturnQuantity'", TextView.class);
    target.mReturnType = Utils.findRequiredViewAsType(source, R.id.return_type, "field 'mReturnType'", Switch.class);
    target.mReturnTypeText = Utils.findRequiredViewAsType(source, R.id.return_type_text, "field 'mReturnTypeText'", TextView.class);
    target.mReturnedInfo = Utils.findRequiredView(source, R.id.returned_info, "field 'mReturnedInfo'");
    target.mReturnedQuantity = Utils.findRequiredViewAsType(source, R.id.returned_quantity, "field 'mReturnedQuantity'", TextView.class);
    target.mReturnedAmount = Utils.findRequiredViewAsType(source, R.id.returned_amount, "field 'mReturnedAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a later call sees null and
    // throws at the next line.
    OrderDetailGoodsAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released even if the holder itself stays alive.
    target.mGoodsName = null;
    target.mGoodsUnit = null;
    target.mBookingPrice = null;
    target.mBookingQuantity = null;
    target.mBookingAmount = null;
    target.mSaleInfo = null;
    target.mSalePrice = null;
    target.mSaleQuantity = null;
    target.mSaleAmount = null;
    target.mReceivedInfo = null;
    target.mReceivedQuantity = null;
    target.mReceivedAmount = null;
    target.mReturnInfo = null;
    target.mReturnQuantity = null;
    target.mReturnType = null;
    target.mReturnTypeText = null;
    target.mReturnedInfo = null;
    target.mReturnedQuantity = null;
    target.mReturnedAmount = null;
  }
}
