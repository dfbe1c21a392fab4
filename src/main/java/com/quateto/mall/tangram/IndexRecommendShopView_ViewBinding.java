/*
 * Assigns the eight annotated fields of IndexRecommendShopView from views looked up by id under a
 * source view, with a type check on each. unbind clears them again. A lookup fails with a message
 * naming the field when an id is missing or its type differs, for example when score is not an
 * AppCompatRatingBar. unbind works once; a second call throws IllegalStateException.
 */
package com.quateto.mall.tangram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class IndexRecommendShopView_ViewBinding implements Unbinder {
  private IndexRecommendShopView target;

  @UiThread
  public IndexRecommendShopView_ViewBinding(IndexRecommendShopView target) {
    // The one-argument form uses the target as its own lookup root.
    this(target, target);
  }

  @UiThread
  public IndexRecommendShopView_ViewBinding(IndexRecommendShopView target, View source) {
    this.target = target;

    // Each field's expected class must match its declared type in IndexRecommendShopView, or the
    // lookup fails.
    target.mShopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", AppCompatRatingBar.class);
    target.mScoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'mScoreText'", TextView.class);
    target.mMonthSales = Utils.findRequiredViewAsType(source, R.id.month_sales, "field 'mMonthSales'", TextView.class);
    target.mMainProducts = Utils.findRequiredViewAsType(source, R.id.main_products, "field 'mMainProducts'", TextView.class);
    target.txt_promotion = Utils.findRequiredViewAsType(source, R.id.txt_promotion, "field 'txt_promotion'", TextView.class);
    target.mShopContainer = Utils.findRequiredViewAsType(source, R.id.shop_container, "field 'mShopContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexRecommendShopView target = this.target;
    // Rejects a second unbind, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopLogo = null;
    target.mShopName = null;
    target.mScore = null;
    target.mScoreText = null;
    target.mMonthSales = null;
    target.mMainProducts = null;
    target.txt_promotion = null;
    target.mShopContainer = null;
  }
}
