/*
 * Connects the nine widget fields of a shop-goods row holder to the row's views by resource id,
 * and later releases those fields. The constructor resolves each field once. unbind clears the
 * stored holder before nulling the fields, so a second call throws instead of running twice.
 */
package com.quateto.mall.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class SearchResultShopGoodsListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private SearchResultShopGoodsListAdapter.MyHolder target;

  @UiThread
  public SearchResultShopGoodsListAdapter$MyHolder_ViewBinding(SearchResultShopGoodsListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view has another type, naming the field in
    // the message.
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'goodsPic'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.monthlySales = Utils.findRequiredViewAsType(source, R.id.monthly_sales, "field 'monthlySales'", TextView.class);
    target.favorableRate = Utils.findRequiredViewAsType(source, R.id.favorable_rate, "field 'favorableRate'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.mGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_original_price, "field 'mGoodsOriginalPrice'", TextView.class);
    target.txt_quan = Utils.findRequiredViewAsType(source, R.id.txt_quan, "field 'txt_quan'", TextView.class);
    target.txt_quantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txt_quantity'", TextView.class);
    // Untyped lookup, so only the view's presence is checked.
    target.goodsContainer = Utils.findRequiredView(source, R.id.goods_container, "field 'goodsContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultShopGoodsListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the row views held by the holder.
    target.goodsPic = null;
    target.goodsName = null;
    target.monthlySales = null;
    target.favorableRate = null;
    target.goodsPrice = null;
    target.mGoodsOriginalPrice = null;
    target.txt_quan = null;
    target.txt_quantity = null;
    target.goodsContainer = null;
  }
}
