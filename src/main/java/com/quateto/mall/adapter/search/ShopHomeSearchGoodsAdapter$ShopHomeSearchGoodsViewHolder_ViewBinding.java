/*
 * Connects the twelve views of a goods row in the in-shop search list to the fields of
 * ShopHomeSearchGoodsAdapter.ShopHomeSearchGoodsViewHolder, and releases them again. The
 * constructor resolves every id under the row root and writes each view into its field. unbind
 * first detaches the holder from this binding and then nulls every field; a second call throws.
 */
package com.quateto.mall.adapter.search;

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

public class ShopHomeSearchGoodsAdapter$ShopHomeSearchGoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It becomes null once unbind has run.
   */
  private ShopHomeSearchGoodsAdapter.ShopHomeSearchGoodsViewHolder target;

  @UiThread
  public ShopHomeSearchGoodsAdapter$ShopHomeSearchGoodsViewHolder_ViewBinding(ShopHomeSearchGoodsAdapter.ShopHomeSearchGoodsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing from the row layout or
    // resolves to a view of another class. The layout inflated for this holder must therefore
    // contain all twelve ids with these types.
    target.linear_wrapper = Utils.findRequiredViewAsType(source, R.id.linear_wrapper, "field 'linear_wrapper'", LinearLayout.class);
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", ImageView.class);
    target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
    target.txt_goods_sale = Utils.findRequiredViewAsType(source, R.id.txt_goods_sale, "field 'txt_goods_sale'", TextView.class);
    target.txt_goods_price = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txt_goods_price'", TextView.class);
    target.txt_qi = Utils.findRequiredViewAsType(source, R.id.txt_qi, "field 'txt_qi'", TextView.class);
    target.txt_origin_price = Utils.findRequiredViewAsType(source, R.id.txt_origin_price, "field 'txt_origin_price'", TextView.class);
    target.txt_quan = Utils.findRequiredViewAsType(source, R.id.txt_quan, "field 'txt_quan'", TextView.class);
    target.txt_quantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txt_quantity'", TextView.class);
    // This must be the app's AddToCarView, because the adapter calls setGoodsInfo and
    // setChangeCallBack on it.
    target.add_to_car = Utils.findRequiredViewAsType(source, R.id.add_to_car, "field 'add_to_car'", AddToCarView.class);
    target.relative_specs = Utils.findRequiredViewAsType(source, R.id.relative_specs, "field 'relative_specs'", RelativeLayout.class);
    // txt_specs_count is the cart-count badge on the spec button, which the adapter toggles
    // between VISIBLE and INVISIBLE.
    target.txt_specs_count = Utils.findRequiredViewAsType(source, R.id.txt_specs_count, "field 'txt_specs_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeSearchGoodsAdapter.ShopHomeSearchGoodsViewHolder target = this.target;
    // The holder is read and checked before anything else, so a repeated unbind fails here instead
    // of writing to a holder that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the holder is detached even though
    // its fields are reset afterwards.
    this.target = null;

    target.linear_wrapper = null;
    target.img_goods = null;
    target.txt_goods_name = null;
    target.txt_goods_sale = null;
    target.txt_goods_price = null;
    target.txt_qi = null;
    target.txt_origin_price = null;
    target.txt_quan = null;
    target.txt_quantity = null;
    target.add_to_car = null;
    target.relative_specs = null;
    target.txt_specs_count = null;
  }
}
