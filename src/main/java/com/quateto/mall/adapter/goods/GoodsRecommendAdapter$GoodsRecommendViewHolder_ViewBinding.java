/*
 * Connects each view field of a GoodsRecommendViewHolder to its view in the row layout, and clears
 * those fields again on unbind. ButterKnife.bind in the holder's constructor builds one instance,
 * matched by the holder's class name with "_ViewBinding" added.
 */
package com.quateto.mall.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class GoodsRecommendAdapter$GoodsRecommendViewHolder_ViewBinding implements Unbinder {
  private GoodsRecommendAdapter.GoodsRecommendViewHolder target;

  @UiThread
  public GoodsRecommendAdapter$GoodsRecommendViewHolder_ViewBinding(
      GoodsRecommendAdapter.GoodsRecommendViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the row layout has no view with this id or the view
    // has a different type, so a changed layout shows up when the holder is created.
    target.linear_wrapper = Utils.findRequiredViewAsType(source, R.id.linear_wrapper, "field 'linear_wrapper'", LinearLayout.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_unit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txt_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsRecommendAdapter.GoodsRecommendViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing. This catches code paths that
    // release the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so after this point even a failing field reset
    // cannot lead to a repeat unbind.
    this.target = null;

    target.linear_wrapper = null;
    target.img_goods = null;
    target.txt_name = null;
    target.txt_price = null;
    target.txt_unit = null;
  }
}
