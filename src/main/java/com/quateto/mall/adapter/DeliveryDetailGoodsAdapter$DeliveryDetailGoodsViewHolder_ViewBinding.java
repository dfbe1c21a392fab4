/*
 * Fills the six view fields of a DeliveryDetailGoodsViewHolder from its row layout when
 * ButterKnife.bind runs in the holder's constructor, and nulls them on unbind. A missing id or a
 * view of the wrong type throws at bind time, naming the field.
 */
package com.quateto.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class DeliveryDetailGoodsAdapter$DeliveryDetailGoodsViewHolder_ViewBinding implements Unbinder {
  private DeliveryDetailGoodsAdapter.DeliveryDetailGoodsViewHolder target;

  @UiThread
  public DeliveryDetailGoodsAdapter$DeliveryDetailGoodsViewHolder_ViewBinding(
      DeliveryDetailGoodsAdapter.DeliveryDetailGoodsViewHolder target, View source) {
    this.target = target;

    target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
    target.txt_unit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txt_unit'", TextView.class);
    target.txt_receive_count = Utils.findRequiredViewAsType(source, R.id.txt_receive_count, "field 'txt_receive_count'", TextView.class);
    target.recycler_record = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'recycler_record'", RecyclerView.class);
    target.txt_add_record = Utils.findRequiredViewAsType(source, R.id.txt_add_record, "field 'txt_add_record'", TextView.class);
    // view_select is looked up as a plain View, so no type check applies to it.
    target.view_select = Utils.findRequiredView(source, R.id.view_select, "field 'view_select'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDetailGoodsAdapter.DeliveryDetailGoodsViewHolder target = this.target;
    // unbind works once; a second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_goods_name = null;
    target.txt_unit = null;
    target.txt_receive_count = null;
    target.recycler_record = null;
    target.txt_add_record = null;
    target.view_select = null;
  }
}
