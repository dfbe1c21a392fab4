/*
 * Fills the activity's view fields by looking up each layout id under a root view and checking it
 * against the field's declared type, then clears them again on unbind. The one-argument
 * constructor uses the window's decor view as the root, so it must run after setContentView has
 * installed the layout. After unbind the binding holds no target, and a second unbind throws.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class OrderReturnableDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private OrderReturnableDetailActivity target;

  @UiThread
  public OrderReturnableDetailActivity_ViewBinding(OrderReturnableDetailActivity target) {
    // The decor view contains the content set by setContentView, so every id below can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReturnableDetailActivity_ViewBinding(OrderReturnableDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not the expected class;
    // the quoted field name is used in that error message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mShopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'mShopAddress'", TextView.class);
    target.mShopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'mShopPhone'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mTotalReturnAmount = Utils.findRequiredViewAsType(source, R.id.total_return_amount, "field 'mTotalReturnAmount'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
    target.mPic1Cover = Utils.findRequiredViewAsType(source, R.id.pic1_cover, "field 'mPic1Cover'", ImageView.class);
    target.mPic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'mPic1'", ImageView.class);
    target.mPic1Remove = Utils.findRequiredViewAsType(source, R.id.pic1_remove, "field 'mPic1Remove'", TextView.class);
    target.mPic2Cover = Utils.findRequiredViewAsType(source, R.id.pic2_cover, "field 'mPic2Cover'", ImageView.class);
    target.mPic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'mPic2'", ImageView.class);
    target.mPic2Remove = Utils.findRequiredViewAsType(source, R.id.pic2_remove, "field 'mPic2Remove'", TextView.class);
    target.mPic3Cover = Utils.findRequiredViewAsType(source, R.id.pic3_cover, "field 'mPic3Cover'", ImageView.class);
    target.mPic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'mPic3'", ImageView.class);
    target.mPic3Remove = Utils.findRequiredViewAsType(source, R.id.pic3_remove, "field 'mPic3Remove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnableDetailActivity target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released even if the activity object itself
    // is still reachable.
    target.mTopBar = null;
    target.mShopLogo = null;
    target.mShopName = null;
    target.mShopAddress = null;
    target.mShopPhone = null;
    target.mOrderNo = null;
    target.mList = null;
    target.mTotalReturnAmount = null;
    target.mRemark = null;
    target.mBtn = null;
    target.mPic1Cover = null;
    target.mPic1 = null;
    target.mPic1Remove = null;
    target.mPic2Cover = null;
    target.mPic2 = null;
    target.mPic2Remove = null;
    target.mPic3Cover = null;
    target.mPic3 = null;
    target.mPic3Remove = null;
  }
}
