/*
 * Connects each widget field of a search-result goods row holder to its view in the inflated row,
 * and later releases those fields. The constructor runs once per holder and resolves every field
 * by resource id, checking its type. unbind may be called only once, since it clears the stored
 * holder and treats a second call as an error. Both methods cover the same fourteen fields, so a
 * field added to the holder must be added to both.
 */
package com.quateto.mall.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.AddToCarView;

public class SearchResultGoodsListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private SearchResultGoodsListAdapter.SubViewHolder target;

  @UiThread
  public SearchResultGoodsListAdapter$SubViewHolder_ViewBinding(SearchResultGoodsListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // quoted field name goes into that error message.
    target.mGoodsPic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'mGoodsPic'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mMonthlySales = Utils.findRequiredViewAsType(source, R.id.monthly_sales, "field 'mMonthlySales'", TextView.class);
    target.mFavorableRate = Utils.findRequiredViewAsType(source, R.id.favorable_rate, "field 'mFavorableRate'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_original_price, "field 'mGoodsOriginalPrice'", TextView.class);
    // Bound as a plain View, so only the view's presence is checked, not its type.
    target.mGoodsContainer = Utils.findRequiredView(source, R.id.goods_container, "field 'mGoodsContainer'");
    target.linear_shop = Utils.findRequiredViewAsType(source, R.id.linear_shop, "field 'linear_shop'", LinearLayout.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.txt_promotion = Utils.findRequiredViewAsType(source, R.id.txt_promotion, "field 'txt_promotion'", TextView.class);
    target.add_to_car = Utils.findRequiredViewAsType(source, R.id.add_to_car, "field 'add_to_car'", AddToCarView.class);
    target.txt_unit_remark = Utils.findRequiredViewAsType(source, R.id.txt_unit_remark, "field 'txt_unit_remark'", TextView.class);
    target.txt_quantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txt_quantity'", TextView.class);
    target.txt_direct_sale = Utils.findRequiredViewAsType(source, R.id.txt_direct_sale, "field 'txt_direct_sale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so that the nulling below can still reach the
    // holder.
    SearchResultGoodsListAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer keeps any of the row's views reachable.
    target.mGoodsPic = null;
    target.mGoodsName = null;
    target.mMonthlySales = null;
    target.mFavorableRate = null;
    target.mGoodsPrice = null;
    target.mGoodsOriginalPrice = null;
    target.mGoodsContainer = null;
    target.linear_shop = null;
    target.txt_shop_name = null;
    target.txt_promotion = null;
    target.add_to_car = null;
    target.txt_unit_remark = null;
    target.txt_quantity = null;
    target.txt_direct_sale = null;
  }
}
