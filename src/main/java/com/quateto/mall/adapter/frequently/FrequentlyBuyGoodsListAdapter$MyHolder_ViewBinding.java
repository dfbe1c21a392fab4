/*
 * Binds each view field of FrequentlyBuyGoodsListAdapter.MyHolder to its child view in an inflated
 * row, and clears those fields again on unbind. The constructor looks up every id under source
 * with Butter Knife's Utils. Each lookup throws if the id is absent, or, for typed fields, if the
 * view is of the wrong class. unbind then nulls the same fields. The target reference marks
 * whether bindings are live, so unbind can succeed only once per instance, and a second call
 * throws.
 */
package com.quateto.mall.adapter.frequently;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class FrequentlyBuyGoodsListAdapter$MyHolder_ViewBinding implements Unbinder {
  private FrequentlyBuyGoodsListAdapter.MyHolder target;

  @UiThread
  public FrequentlyBuyGoodsListAdapter$MyHolder_ViewBinding(FrequentlyBuyGoodsListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // mShopInfo, mGoodsInfo, mMemberPriceInfo, separationLine and shopLine are found as plain
    // View, so any view class satisfies them; the other fields are checked against TextView or
    // ImageView.
    target.mShopInfo = Utils.findRequiredView(source, R.id.shop_info, "field 'mShopInfo'");
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mGoodsInfo = Utils.findRequiredView(source, R.id.goods_info, "field 'mGoodsInfo'");
    target.mGoodsPic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'mGoodsPic'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'mQuantity'", TextView.class);
    target.mFavorableRate = Utils.findRequiredViewAsType(source, R.id.favorable_rate, "field 'mFavorableRate'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mPriceType = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'mPriceType'", TextView.class);
    target.mMemberPrice = Utils.findRequiredViewAsType(source, R.id.member_price, "field 'mMemberPrice'", TextView.class);
    target.txt_promotion = Utils.findRequiredViewAsType(source, R.id.txt_promotion, "field 'txt_promotion'", TextView.class);
    target.mMemberPriceInfo = Utils.findRequiredView(source, R.id.member_price_info, "field 'mMemberPriceInfo'");
    target.addCart = Utils.findRequiredViewAsType(source, R.id.add_2_cart, "field 'addCart'", ImageView.class);
    target.separationLine = Utils.findRequiredView(source, R.id.separation_line, "field 'separationLine'");
    target.shopLine = Utils.findRequiredView(source, R.id.shop_line, "field 'shopLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FrequentlyBuyGoodsListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind hits the check above
    // instead of running twice.
    this.target = null;

    target.mShopInfo = null;
    target.mShopName = null;
    target.mGoodsInfo = null;
    target.mGoodsPic = null;
    target.mGoodsName = null;
    target.mQuantity = null;
    target.mFavorableRate = null;
    target.mGoodsPrice = null;
    target.mPriceType = null;
    target.mMemberPrice = null;
    target.txt_promotion = null;
    target.mMemberPriceInfo = null;
    target.addCart = null;
    target.separationLine = null;
    target.shopLine = null;
  }
}
