/*
 * Connects the twelve view fields of a ShopGoodsViewHolder to the views of an inflated goods row,
 * and clears them in unbind. The constructor resolves each field by resource id and expected
 * class. Every lookup is required, so the layout must contain all twelve ids with matching view
 * types or construction fails. unbind nulls the same twelve fields and drops the target reference,
 * so a second call throws.
 */
package com.quateto.mall.adapter.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.AddToCarView;

public class ShopGoodsAdapter$ShopGoodsViewHolder_ViewBinding implements Unbinder {
  private ShopGoodsAdapter.ShopGoodsViewHolder target;

  @UiThread
  public ShopGoodsAdapter$ShopGoodsViewHolder_ViewBinding(ShopGoodsAdapter.ShopGoodsViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if the id is missing from source or the found view is not of the given
    // class; the quoted field description names the field in that error.
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", ImageView.class);
    target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
    target.txt_goods_sale = Utils.findRequiredViewAsType(source, R.id.txt_goods_sale, "field 'txt_goods_sale'", TextView.class);
    target.txt_goods_price = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txt_goods_price'", TextView.class);
    target.txt_qi = Utils.findRequiredViewAsType(source, R.id.txt_qi, "field 'txt_qi'", TextView.class);
    target.txt_quan = Utils.findRequiredViewAsType(source, R.id.txt_quan, "field 'txt_quan'", TextView.class);
    target.txt_origin_price = Utils.findRequiredViewAsType(source, R.id.txt_origin_price, "field 'txt_origin_price'", TextView.class);
    target.add_to_car = Utils.findRequiredViewAsType(source, R.id.add_to_car, "field 'add_to_car'", AddToCarView.class);
    target.relative_specs = Utils.findRequiredViewAsType(source, R.id.relative_specs, "field 'relative_specs'", RelativeLayout.class);
    target.txt_specs_count = Utils.findRequiredViewAsType(source, R.id.txt_specs_count, "field 'txt_specs_count'", TextView.class);
    // linear_wrapper is the row area whose click the adapter uses to open the goods detail page.
    target.linear_wrapper = Utils.findRequiredViewAsType(source, R.id.linear_wrapper, "field 'linear_wrapper'", LinearLayout.class);
    target.txt_quantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txt_quantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsAdapter.ShopGoodsViewHolder target = this.target;
    // Clearing target first turns any later unbind into an IllegalStateException rather than a
    // repeated null-out.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_goods = null;
    target.txt_goods_name = null;
    target.txt_goods_sale = null;
    target.txt_goods_price = null;
    target.txt_qi = null;
    target.txt_quan = null;
    target.txt_origin_price = null;
    target.add_to_car = null;
    target.relative_specs = null;
    target.txt_specs_count = null;
    target.linear_wrapper = null;
    target.txt_quantity = null;
  }
}
