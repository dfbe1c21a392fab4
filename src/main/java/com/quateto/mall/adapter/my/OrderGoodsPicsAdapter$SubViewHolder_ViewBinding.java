/*
 * Binds the single goods-picture field of an OrderGoodsPicsAdapter.SubViewHolder, and clears it
 * once on unbind.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class OrderGoodsPicsAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsPicsAdapter.SubViewHolder target;

  @UiThread
  public OrderGoodsPicsAdapter$SubViewHolder_ViewBinding(OrderGoodsPicsAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming mGoodsPic, if source has no goods_pic view or that view is not an ImageView.
    target.mGoodsPic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'mGoodsPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsPicsAdapter.SubViewHolder target = this.target;
    // A second unbind finds the target already nulled and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsPic = null;
  }
}
