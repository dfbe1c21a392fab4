/*
 * Binds fifteen views of MultipleOrderDetailActivity's layout to its fields by looking each up by
 * id under a root view, and on unbind sets all of them back to null. The one-argument constructor
 * searches the activity's whole window, and the two-argument one accepts any root. After a first
 * unbind, a second call throws.
 */
package com.quateto.mall.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class MultipleOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; it marks whether bindings are still live.
   */
  private MultipleOrderDetailActivity target;

  @UiThread
  public MultipleOrderDetailActivity_ViewBinding(MultipleOrderDetailActivity target) {
    // The window's decor view is the root of the entire window, so every view set by
    // setFrameContent can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultipleOrderDetailActivity_ViewBinding(MultipleOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, so the layout must
    // contain all fifteen ids.
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_countdown = Utils.findRequiredViewAsType(source, R.id.txt_countdown, "field 'txt_countdown'", TextView.class);
    // The field name differs from its id: the view with id recycler is stored in recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.txt_origin_price = Utils.findRequiredViewAsType(source, R.id.txt_origin_price, "field 'txt_origin_price'", TextView.class);
    target.txt_voucher_price = Utils.findRequiredViewAsType(source, R.id.txt_voucher_price, "field 'txt_voucher_price'", TextView.class);
    target.txt_after_price = Utils.findRequiredViewAsType(source, R.id.txt_after_price, "field 'txt_after_price'", TextView.class);
    target.txt_prepay_price = Utils.findRequiredViewAsType(source, R.id.txt_prepay_price, "field 'txt_prepay_price'", TextView.class);
    target.txt_buyer_name = Utils.findRequiredViewAsType(source, R.id.txt_buyer_name, "field 'txt_buyer_name'", TextView.class);
    target.txt_buyer_address = Utils.findRequiredViewAsType(source, R.id.txt_buyer_address, "field 'txt_buyer_address'", TextView.class);
    target.txt_order_no = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
    target.txt_order_time = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txt_order_time'", TextView.class);
    target.txt_delivery_time = Utils.findRequiredViewAsType(source, R.id.txt_delivery_time, "field 'txt_delivery_time'", TextView.class);
    // This container holds the cancel and pay buttons; fillOrderData shows or hides it depending
    // on order status.
    target.linear_operation = Utils.findRequiredViewAsType(source, R.id.linear_operation, "field 'linear_operation'", LinearLayout.class);
    target.btn_cancel_order = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btn_cancel_order'", Button.class);
    target.btn_order_pay = Utils.findRequiredViewAsType(source, R.id.btn_order_pay, "field 'btn_order_pay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleOrderDetailActivity target = this.target;
    // Fails fast if bindings were already cleared, instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binder no longer refers to the activity.
    this.target = null;

    // After this the activity's view fields are null, so its code must not touch them past this
    // point.
    target.txt_status = null;
    target.txt_countdown = null;
    target.recyclerView = null;
    target.txt_origin_price = null;
    target.txt_voucher_price = null;
    target.txt_after_price = null;
    target.txt_prepay_price = null;
    target.txt_buyer_name = null;
    target.txt_buyer_address = null;
    target.txt_order_no = null;
    target.txt_order_time = null;
    target.txt_delivery_time = null;
    target.linear_operation = null;
    target.btn_cancel_order = null;
    target.btn_order_pay = null;
  }
}
