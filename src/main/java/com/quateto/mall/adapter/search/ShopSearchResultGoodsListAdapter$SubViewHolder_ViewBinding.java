/*
 * Binds the nine view fields of a ShopSearchResultGoodsListAdapter.SubViewHolder to views found by
 * ID under a given root view, and clears them again on unbind. The constructor looks up each view
 * with the ButterKnife Utils helpers, which throw when an ID is missing or the view has the wrong
 * type. unbind nulls the same fields and the stored target, so a second call fails instead of
 * silently doing nothing.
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
import com.quateto.mall.widget.SpecsAddWidget;

public class ShopSearchResultGoodsListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null here means the bindings were already cleared.
   */
  private ShopSearchResultGoodsListAdapter.SubViewHolder target;

  @UiThread
  public ShopSearchResultGoodsListAdapter$SubViewHolder_ViewBinding(ShopSearchResultGoodsListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    target.mGoodsPic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'mGoodsPic'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mMonthlySales = Utils.findRequiredViewAsType(source, R.id.monthly_sales, "field 'mMonthlySales'", TextView.class);
    target.mFavorableRate = Utils.findRequiredViewAsType(source, R.id.favorable_rate, "field 'mFavorableRate'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_original_price, "field 'mGoodsOriginalPrice'", TextView.class);
    target.txt_quan = Utils.findRequiredViewAsType(source, R.id.txt_quan, "field 'txt_quan'", TextView.class);
    // mGoodsContainer is a plain View, so the lookup takes no class for a cast.
    target.mGoodsContainer = Utils.findRequiredView(source, R.id.goods_container, "field 'mGoodsContainer'");
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.detail_add, "field 'btnAdd'", SpecsAddWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchResultGoodsListAdapter.SubViewHolder target = this.target;
    // A second unbind call ends here with an exception, because the target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsPic = null;
    target.mGoodsName = null;
    target.mMonthlySales = null;
    target.mFavorableRate = null;
    target.mGoodsPrice = null;
    target.mGoodsOriginalPrice = null;
    target.txt_quan = null;
    target.mGoodsContainer = null;
    target.btnAdd = null;
  }
}
