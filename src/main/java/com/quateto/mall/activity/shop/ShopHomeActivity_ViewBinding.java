/*
 * Binds ShopHomeActivity's thirteen view fields: the constructor looks up each required view by id
 * under a source view and stores it on the activity, and unbind clears them again. The
 * one-argument constructor uses the window's decor view, so the content view must already be set.
 */
package com.quateto.mall.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, which makes a second unbind throw.
   */
  private ShopHomeActivity target;

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    // Searching from the decor view reaches every id in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target, View source) {
    this.target = target;

    // Each lookup casts the found view to the requested class and fails when the id is missing or
    // the type differs; the quoted field name only labels that failure.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.txt_head_title = Utils.findRequiredViewAsType(source, R.id.txt_head_title, "field 'txt_head_title'", TextView.class);
    target.img_shop_logo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'img_shop_logo'", ImageView.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.txt_shop_sale = Utils.findRequiredViewAsType(source, R.id.txt_shop_sale, "field 'txt_shop_sale'", TextView.class);
    target.txt_prepay = Utils.findRequiredViewAsType(source, R.id.txt_prepay, "field 'txt_prepay'", TextView.class);
    target.txt_delivery_type = Utils.findRequiredViewAsType(source, R.id.txt_delivery_type, "field 'txt_delivery_type'", TextView.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.txt_shop_address = Utils.findRequiredViewAsType(source, R.id.txt_shop_address, "field 'txt_shop_address'", TextView.class);
    target.txt_shop_notice = Utils.findRequiredViewAsType(source, R.id.txt_shop_notice, "field 'txt_shop_notice'", TextView.class);
    // The tab layout and pager are bound here but only connected to each other by the activity's
    // initView.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeActivity target = this.target;
    // Rejects a repeated unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's hold on views from the unbound layout.
    target.img_back = null;
    target.txt_head_title = null;
    target.img_shop_logo = null;
    target.txt_shop_name = null;
    target.txt_shop_sale = null;
    target.txt_prepay = null;
    target.txt_delivery_type = null;
    target.img_collect = null;
    target.img_search = null;
    target.txt_shop_address = null;
    target.txt_shop_notice = null;
    target.tab_layout = null;
    target.view_pager = null;
  }
}
