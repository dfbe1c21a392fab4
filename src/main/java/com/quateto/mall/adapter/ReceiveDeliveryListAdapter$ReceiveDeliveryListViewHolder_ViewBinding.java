/*
 * Fills the seven view fields of a ReceiveDeliveryListViewHolder from its row layout when
 * ButterKnife.bind runs in the holder's constructor, and sets them back to null on unbind.
 * Utils.findRequiredViewAsType throws at bind time if an id is absent or the view has another
 * type, so the row layout must keep every id listed here.
 */
package com.quateto.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ReceiveDeliveryListAdapter$ReceiveDeliveryListViewHolder_ViewBinding implements Unbinder {
  private ReceiveDeliveryListAdapter.ReceiveDeliveryListViewHolder target;

  @UiThread
  public ReceiveDeliveryListAdapter$ReceiveDeliveryListViewHolder_ViewBinding(
      ReceiveDeliveryListAdapter.ReceiveDeliveryListViewHolder target, View source) {
    this.target = target;

    target.txt_delivery_no = Utils.findRequiredViewAsType(source, R.id.txt_delivery_no, "field 'txt_delivery_no'", TextView.class);
    target.txt_delivery_man = Utils.findRequiredViewAsType(source, R.id.txt_delivery_man, "field 'txt_delivery_man'", TextView.class);
    target.txt_order_no = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
    target.txt_expect_time = Utils.findRequiredViewAsType(source, R.id.txt_expect_time, "field 'txt_expect_time'", TextView.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.txt_car_number = Utils.findRequiredViewAsType(source, R.id.txt_car_number, "field 'txt_car_number'", TextView.class);
    // content_wrapper only has to exist; any View type is accepted, since it serves as the row's
    // click target.
    target.content_wrapper = Utils.findRequiredView(source, R.id.content_wrapper, "field 'content_wrapper'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveDeliveryListAdapter.ReceiveDeliveryListViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_delivery_no = null;
    target.txt_delivery_man = null;
    target.txt_order_no = null;
    target.txt_expect_time = null;
    target.txt_shop_name = null;
    target.txt_car_number = null;
    target.content_wrapper = null;
  }
}
