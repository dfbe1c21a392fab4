/*
 * Connects EvaluateDetailActivity's @BindView fields to the views in its layout and disconnects
 * them again. ButterKnife.bind locates this class by name and constructs it with the activity; the
 * constructor looks up every id under the source view and assigns the typed view to the matching
 * field, and unbind later sets each of those fields to null. Both methods cover the same
 * twenty-two fields, so a field added to one must be added to the other.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private EvaluateDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run, as
   * it does in onCreate before ButterKnife.bind.
   */
  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is absent under source or the
   * view has another type, so a layout lacking any of these ids fails at bind time rather than at
   * first use.
   */
  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mShopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'mShopAddress'", TextView.class);
    target.mShopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'mShopPhone'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mSellerScoreRating = Utils.findRequiredViewAsType(source, R.id.seller_score_rating, "field 'mSellerScoreRating'", AppCompatRatingBar.class);
    target.mSellerScore = Utils.findRequiredViewAsType(source, R.id.seller_score, "field 'mSellerScore'", TextView.class);
    target.mDeliveryScoreRating = Utils.findRequiredViewAsType(source, R.id.delivery_score_rating, "field 'mDeliveryScoreRating'", AppCompatRatingBar.class);
    target.mDeliveryScore = Utils.findRequiredViewAsType(source, R.id.delivery_score, "field 'mDeliveryScore'", TextView.class);
    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mGoodsList'", RecyclerView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
    target.img_select_photo_1 = Utils.findRequiredViewAsType(source, R.id.img_select_photo_1, "field 'img_select_photo_1'", ImageView.class);
    target.img_select_photo_2 = Utils.findRequiredViewAsType(source, R.id.img_select_photo_2, "field 'img_select_photo_2'", ImageView.class);
    target.img_select_photo_0 = Utils.findRequiredViewAsType(source, R.id.img_select_photo_0, "field 'img_select_photo_0'", ImageView.class);
    target.img_photo_1 = Utils.findRequiredViewAsType(source, R.id.img_photo_1, "field 'img_photo_1'", ImageView.class);
    target.img_photo_2 = Utils.findRequiredViewAsType(source, R.id.img_photo_2, "field 'img_photo_2'", ImageView.class);
    target.img_photo_0 = Utils.findRequiredViewAsType(source, R.id.img_photo_0, "field 'img_photo_0'", ImageView.class);
    target.txt_delete_photo_1 = Utils.findRequiredViewAsType(source, R.id.txt_delete_photo_1, "field 'txt_delete_photo_1'", TextView.class);
    target.txt_delete_photo_2 = Utils.findRequiredViewAsType(source, R.id.txt_delete_photo_2, "field 'txt_delete_photo_2'", TextView.class);
    target.txt_delete_photo_0 = Utils.findRequiredViewAsType(source, R.id.txt_delete_photo_0, "field 'txt_delete_photo_0'", TextView.class);
  }

  /**
   * Clears the target reference first, then nulls every bound field so the activity no longer
   * holds its views; a second call throws IllegalStateException instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mShopLogo = null;
    target.mShopName = null;
    target.mShopAddress = null;
    target.mShopPhone = null;
    target.mOrderNo = null;
    target.mSellerScoreRating = null;
    target.mSellerScore = null;
    target.mDeliveryScoreRating = null;
    target.mDeliveryScore = null;
    target.mGoodsList = null;
    target.mRemark = null;
    target.mBtn = null;
    target.img_select_photo_1 = null;
    target.img_select_photo_2 = null;
    target.img_select_photo_0 = null;
    target.img_photo_1 = null;
    target.img_photo_2 = null;
    target.img_photo_0 = null;
    target.txt_delete_photo_1 = null;
    target.txt_delete_photo_2 = null;
    target.txt_delete_photo_0 = null;
  }
}
