/*
 * Fills and clears the six view fields of the goods row holder. The instance comes from
 * ButterKnife.bind in the holder's constructor, and unbind may run only once, after which target
 * is null.
 */
package com.quateto.mall.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class MultipleOrderDetailGoodsAdapter$MultipleOrderDetailGoodsViewHolder_ViewBinding implements Unbinder {
  private MultipleOrderDetailGoodsAdapter.MultipleOrderDetailGoodsViewHolder target;

  @UiThread
  public MultipleOrderDetailGoodsAdapter$MultipleOrderDetailGoodsViewHolder_ViewBinding(
      MultipleOrderDetailGoodsAdapter.MultipleOrderDetailGoodsViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class in the goods layout makes this lookup throw with the
    // quoted field name, and holder creation fails.
    target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", ImageView.class);
    target.txt_goods_price = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txt_goods_price'", TextView.class);
    target.txt_goods_count = Utils.findRequiredViewAsType(source, R.id.txt_goods_count, "field 'txt_goods_count'", TextView.class);
    target.txt_goods_remark = Utils.findRequiredViewAsType(source, R.id.txt_goods_remark, "field 'txt_goods_remark'", TextView.class);
    target.linear_qualification = Utils.findRequiredViewAsType(source, R.id.linear_qualification, "field 'linear_qualification'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleOrderDetailGoodsAdapter.MultipleOrderDetailGoodsViewHolder target = this.target;
    // A repeated unbind is rejected because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_goods_name = null;
    target.img_goods = null;
    target.txt_goods_price = null;
    target.txt_goods_count = null;
    target.txt_goods_remark = null;
    target.linear_qualification = null;
  }
}
