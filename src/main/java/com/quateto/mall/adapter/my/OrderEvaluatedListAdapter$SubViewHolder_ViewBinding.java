/*
 * Binds the sixteen view fields of an OrderEvaluatedListAdapter.SubViewHolder to the views in one
 * evaluated-order row, and clears them on unbind. The constructor finds each view by id in source
 * and assigns it straight into the holder, so the holder can use the fields as soon as binding
 * returns. unbind drops every reference and turns any later unbind call into an
 * IllegalStateException.
 */
package com.quateto.mall.adapter.my;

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

public class OrderEvaluatedListAdapter$SubViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound until unbind. After that it is null, which marks this binding as
   * used up.
   */
  private OrderEvaluatedListAdapter.SubViewHolder target;

  @UiThread
  public OrderEvaluatedListAdapter$SubViewHolder_ViewBinding(
      OrderEvaluatedListAdapter.SubViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing in source or the view there is not of the
    // named class, and the message names the field.
    target.mShopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'mOrderAmount'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mFocusNumber = Utils.findRequiredViewAsType(source, R.id.focus_number, "field 'mFocusNumber'", TextView.class);
    target.mMonthlySales = Utils.findRequiredViewAsType(source, R.id.monthly_sales, "field 'mMonthlySales'", TextView.class);
    // Both ratings are bound as AppCompatRatingBar, so the layout must use that class or a
    // subclass for these ids.
    target.mSellerScoreRating = Utils.findRequiredViewAsType(source, R.id.seller_score_rating, "field 'mSellerScoreRating'", AppCompatRatingBar.class);
    target.mDeliveryScoreRating = Utils.findRequiredViewAsType(source, R.id.delivery_score_rating, "field 'mDeliveryScoreRating'", AppCompatRatingBar.class);
    // mGoodListInfo and mBadListInfo are plain View fields, so no class check is made, only a
    // check that the id exists.
    target.mGoodListInfo = Utils.findRequiredView(source, R.id.good_list_info, "field 'mGoodListInfo'");
    target.mGoodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'mGoodList'", TextView.class);
    target.mBadListInfo = Utils.findRequiredView(source, R.id.bad_list_info, "field 'mBadListInfo'");
    target.mBadList = Utils.findRequiredViewAsType(source, R.id.bad_list, "field 'mBadList'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    // The two picture containers keep their underscore field names, and the error text repeats
    // them exactly.
    target.linear_evaluated_pics = Utils.findRequiredViewAsType(source, R.id.linear_evaluated_pics, "field 'linear_evaluated_pics'", LinearLayout.class);
    target.linear_pics_wrapper = Utils.findRequiredViewAsType(source, R.id.linear_pics_wrapper, "field 'linear_pics_wrapper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluatedListAdapter.SubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as spent even if a later assignment
    // failed.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no views after
    // unbind.
    target.mShopLogo = null;
    target.mShopName = null;
    target.mOrderNo = null;
    target.mOrderAmount = null;
    target.mOrderTime = null;
    target.mFocusNumber = null;
    target.mMonthlySales = null;
    target.mSellerScoreRating = null;
    target.mDeliveryScoreRating = null;
    target.mGoodListInfo = null;
    target.mGoodList = null;
    target.mBadListInfo = null;
    target.mBadList = null;
    target.mRemark = null;
    target.linear_evaluated_pics = null;
    target.linear_pics_wrapper = null;
  }
}
