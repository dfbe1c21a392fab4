/*
 * ButterKnife view binding for DeliveryDetailActivity: the constructor looks up each bound field
 * by id in the given root view and casts it, and unbind nulls those fields and may run only once
 * per binding.
 */
package com.quateto.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class DeliveryDetailActivity_ViewBinding implements Unbinder {
  private DeliveryDetailActivity target;

  @UiThread
  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, and the quoted field
    // name is used in that error message.
    target.txt_delivery_status = Utils.findRequiredViewAsType(source, R.id.txt_delivery_status, "field 'txt_delivery_status'", TextView.class);
    target.txt_delivery_no = Utils.findRequiredViewAsType(source, R.id.txt_delivery_no, "field 'txt_delivery_no'", TextView.class);
    target.txt_confirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txt_confirm'", TextView.class);
    target.recycler_goods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recycler_goods'", RecyclerView.class);
    target.img_sign = Utils.findRequiredViewAsType(source, R.id.img_sign, "field 'img_sign'", ImageView.class);
    target.group_sign = Utils.findRequiredViewAsType(source, R.id.group_sign, "field 'group_sign'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDetailActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_delivery_status = null;
    target.txt_delivery_no = null;
    target.txt_confirm = null;
    target.recycler_goods = null;
    target.img_sign = null;
    target.group_sign = null;
  }
}
