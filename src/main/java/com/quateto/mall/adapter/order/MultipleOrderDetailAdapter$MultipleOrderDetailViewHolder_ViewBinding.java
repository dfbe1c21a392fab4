/*
 * Connects each view field of the shop-level order detail holder to its view in the inflated row,
 * and later disconnects them. The constructor runs on the UI thread when ButterKnife.bind is
 * called with the holder, and it looks up all twelve ids in the row's view tree. unbind nulls the
 * same twelve fields. The target reference is the only state: it is set once and cleared once, so
 * unbind may follow construction only one time.
 */
package com.quateto.mall.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class MultipleOrderDetailAdapter$MultipleOrderDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are filled; it is null after unbind, and that null is what marks
   * the binding as released.
   */
  private MultipleOrderDetailAdapter.MultipleOrderDetailViewHolder target;

  @UiThread
  public MultipleOrderDetailAdapter$MultipleOrderDetailViewHolder_ViewBinding(MultipleOrderDetailAdapter.MultipleOrderDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, when the id is missing
    // from source or the view is not of the requested class. A layout that drops or retypes any of
    // these ids therefore breaks holder creation.
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.img_shop_name = Utils.findRequiredViewAsType(source, R.id.img_shop_name, "field 'img_shop_name'", ImageView.class);
    target.img_shop_phone = Utils.findRequiredViewAsType(source, R.id.img_shop_phone, "field 'img_shop_phone'", ImageView.class);
    target.txt_shop_phone = Utils.findRequiredViewAsType(source, R.id.txt_shop_phone, "field 'txt_shop_phone'", TextView.class);
    target.recycler_goods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recycler_goods'", RecyclerView.class);
    target.linear_shop_remark = Utils.findRequiredViewAsType(source, R.id.linear_shop_remark, "field 'linear_shop_remark'", LinearLayout.class);
    target.txt_shop_remark = Utils.findRequiredViewAsType(source, R.id.txt_shop_remark, "field 'txt_shop_remark'", TextView.class);
    target.txt_delivery_type = Utils.findRequiredViewAsType(source, R.id.txt_delivery_type, "field 'txt_delivery_type'", TextView.class);
    target.txt_delivery_fee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txt_delivery_fee'", TextView.class);
    target.txt_pay_type = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txt_pay_type'", TextView.class);
    target.txt_shop_order_amount = Utils.findRequiredViewAsType(source, R.id.txt_shop_order_amount, "field 'txt_shop_order_amount'", TextView.class);
    target.txt_shop_pre_amount = Utils.findRequiredViewAsType(source, R.id.txt_shop_pre_amount, "field 'txt_shop_pre_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleOrderDetailAdapter.MultipleOrderDetailViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of succeeding quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the guard above trips on any repeated call.
    this.target = null;

    target.txt_shop_name = null;
    target.img_shop_name = null;
    target.img_shop_phone = null;
    target.txt_shop_phone = null;
    target.recycler_goods = null;
    target.linear_shop_remark = null;
    target.txt_shop_remark = null;
    target.txt_delivery_type = null;
    target.txt_delivery_fee = null;
    target.txt_pay_type = null;
    target.txt_shop_order_amount = null;
    target.txt_shop_pre_amount = null;
  }
}
