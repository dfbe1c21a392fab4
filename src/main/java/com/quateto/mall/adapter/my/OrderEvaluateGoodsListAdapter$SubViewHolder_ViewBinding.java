/*
 * Fills the four view fields of an OrderEvaluateGoodsListAdapter.SubViewHolder from its inflated
 * item view, and later clears them. The constructor does all lookups once, and unbind undoes them;
 * unbind may run only once per instance.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderEvaluateGoodsListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private OrderEvaluateGoodsListAdapter.SubViewHolder target;

  @UiThread
  public OrderEvaluateGoodsListAdapter$SubViewHolder_ViewBinding(
      OrderEvaluateGoodsListAdapter.SubViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view found is
    // not of the given class.
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsUnit = Utils.findRequiredViewAsType(source, R.id.goods_unit, "field 'mGoodsUnit'", TextView.class);
    target.mGood = Utils.findRequiredViewAsType(source, R.id.good, "field 'mGood'", ImageView.class);
    target.mBad = Utils.findRequiredViewAsType(source, R.id.bad, "field 'mBad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateGoodsListAdapter.SubViewHolder target = this.target;
    // The target is nulled on the next line, so a second unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsName = null;
    target.mGoodsUnit = null;
    target.mGood = null;
    target.mBad = null;
  }
}
