/*
 * Connects ShopIndexActivity's view fields to the views in its layout. Constructing it looks up
 * each required id in a source view, by default the window's decor view, and assigns the result to
 * the activity's field, so the fields are set once the constructor returns. unbind sets every one
 * of those fields to null and drops the activity reference. It can run only once, and calling it
 * again throws.
 */
package com.quateto.mall.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.ShopCarView;
import com.quateto.mall.activity.shop.view.ShopInfoContainer;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ShopIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ShopIndexActivity target;

  @UiThread
  public ShopIndexActivity_ViewBinding(ShopIndexActivity target) {
    // Without an explicit source view, lookups search the activity's full window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopIndexActivity_ViewBinding(ShopIndexActivity target, View source) {
    this.target = target;

    // Each typed lookup fails with an error naming the field when the id is absent or the found
    // view is not of the expected class.
    target.tvMinShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_min_shop_money, "field 'tvMinShopMoney'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", CoordinatorLayout.class);
    // Untyped lookup: the field receives the view as a plain View without any type check.
    target.scroll_container = Utils.findRequiredView(source, R.id.scroll_container, "field 'scroll_container'");
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.car_mainfl, "field 'shopCarView'", ShopCarView.class);
    target.shopInfoContainer = Utils.findRequiredViewAsType(source, R.id.shopcontainer, "field 'shopInfoContainer'", ShopInfoContainer.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // Also bound as a plain View, so no specific widget class is required for this id.
    target.blackView = Utils.findRequiredView(source, R.id.blackview, "field 'blackView'");
    target.mSv = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mSv'", ScrollIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.carRecView = Utils.findRequiredViewAsType(source, R.id.car_recyclerview, "field 'carRecView'", RecyclerView.class);
    target.linear_shop_car = Utils.findRequiredViewAsType(source, R.id.linear_shop_car, "field 'linear_shop_car'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopIndexActivity target = this.target;
    // Refuses a repeated call: once the target has been cleared, unbinding again throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field back to null, in the same order they were assigned, so the activity
    // no longer refers to its views.
    target.tvMinShopMoney = null;
    target.ivCollection = null;
    target.rootview = null;
    target.scroll_container = null;
    target.shopCarView = null;
    target.shopInfoContainer = null;
    target.tv_search = null;
    target.tv_notice = null;
    target.txt_address = null;
    target.tv_submit = null;
    target.blackView = null;
    target.mSv = null;
    target.mViewPager = null;
    target.carRecView = null;
    target.linear_shop_car = null;
  }
}
