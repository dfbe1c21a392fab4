/*
 * Binds the goods name, quantity, price and status icon of one returned-goods row onto
 * OrderReturnedGoodsAdapter.SubViewHolder. The constructor finds each view by id with a type check
 * and writes it into the holder. unbind nulls all four fields once.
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

public class OrderReturnedGoodsAdapter$SubViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind.
   */
  private OrderReturnedGoodsAdapter.SubViewHolder target;

  /**
   * Fails with an exception naming the field if an id is missing or the view has the wrong class.
   */
  @UiThread
  public OrderReturnedGoodsAdapter$SubViewHolder_ViewBinding(
      OrderReturnedGoodsAdapter.SubViewHolder target, View source) {
    this.target = target;

    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mReturnQuantity = Utils.findRequiredViewAsType(source, R.id.return_quantity, "field 'mReturnQuantity'", TextView.class);
    target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  /**
   * Clearing target first makes a second call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderReturnedGoodsAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsName = null;
    target.mReturnQuantity = null;
    target.mSalePrice = null;
    target.ivStatus = null;
  }
}
