/*
 * Binds the ten views of a shop row in the shop search results to the fields of
 * SearchResultShopListAdapter.SubViewHolder, and clears them again. The constructor looks up each
 * view by id under the given root and stores it in the matching holder field. unbind nulls the
 * same fields and may run only once for each binding.
 */
package com.quateto.mall.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class SearchResultShopListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private SearchResultShopListAdapter.SubViewHolder target;

  @UiThread
  public SearchResultShopListAdapter$SubViewHolder_ViewBinding(SearchResultShopListAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the inflated row
    // or the view has another type, so the row layout must contain all ten ids with these view
    // classes.
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.mShopDistance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'mShopDistance'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", AppCompatRatingBar.class);
    target.mScoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'mScoreText'", TextView.class);
    target.monthSales = Utils.findRequiredViewAsType(source, R.id.month_sales, "field 'monthSales'", TextView.class);
    target.mMainProducts = Utils.findRequiredViewAsType(source, R.id.main_products, "field 'mMainProducts'", TextView.class);
    target.txt_promotion = Utils.findRequiredViewAsType(source, R.id.txt_promotion, "field 'txt_promotion'", TextView.class);
    target.shopContainer = Utils.findRequiredViewAsType(source, R.id.shop_container, "field 'shopContainer'", LinearLayout.class);
    // goodsList must be a RecyclerView, because the adapter gives it a layout manager and a nested
    // goods adapter on every bind.
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultShopListAdapter.SubViewHolder target = this.target;
    // A binding is single-use: calling unbind after it has already run fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind stops at the check above and
    // never reaches the holder fields again.
    this.target = null;

    target.shopLogo = null;
    target.shopName = null;
    target.mShopDistance = null;
    target.score = null;
    target.mScoreText = null;
    target.monthSales = null;
    target.mMainProducts = null;
    target.txt_promotion = null;
    target.shopContainer = null;
    target.goodsList = null;
  }
}
