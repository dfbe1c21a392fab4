/*
 * Binds a DetailActivity's view fields to views looked up by id under a root view, and releases
 * them in unbind. Each lookup uses ButterKnife's required-view helpers, which throw if an id is
 * absent or the view is not of the declared class. The quoted field name is used only in that
 * error message. Binding happens entirely in the constructor. After unbind clears every field, a
 * second unbind throws.
 */
package com.quateto.mall.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.AddWidget;
import com.quateto.mall.activity.shop.view.ShopCarView;
import com.quateto.mall.widget.MyGridView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content is
    // found; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    // The target is stored before any lookup, so a lookup that throws leaves this binder still
    // pointing at a partly bound activity.
    this.target = target;

    // Fields are filled one at a time in this order; the first missing or mistyped id throws and
    // leaves the remaining fields unset.
    target.tvMinShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_min_shop_money, "field 'tvMinShopMoney'", TextView.class);
    target.detail_add = Utils.findRequiredViewAsType(source, R.id.detail_add, "field 'detail_add'", AddWidget.class);
    // Binding goes by resource id, not field name: the view with id car_mainfl lands in
    // shopCarView and must be a ShopCarView.
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.car_mainfl, "field 'shopCarView'", ShopCarView.class);
    target.detail_main = Utils.findRequiredViewAsType(source, R.id.detail_main, "field 'detail_main'", CoordinatorLayout.class);
    // Unlike the other lookups this one checks only that the view exists and applies no cast, so
    // the header can be any View subclass.
    target.headerView = Utils.findRequiredView(source, R.id.headerview, "field 'headerView'");
    target.ic_close = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'ic_close'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.iv_focus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'iv_focus'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.detail_name = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detail_name'", TextView.class);
    target.detail_sale = Utils.findRequiredViewAsType(source, R.id.detail_sale, "field 'detail_sale'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_original_price, "field 'goodsOriginalPrice'", TextView.class);
    // Several ids carry a tv_ prefix the field names lack, so renaming a layout id means editing
    // the id here, not the field.
    target.goods_alias = Utils.findRequiredViewAsType(source, R.id.tv_goods_alias, "field 'goods_alias'", TextView.class);
    target.goods_intro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'goods_intro'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'brand'", TextView.class);
    target.producing_area = Utils.findRequiredViewAsType(source, R.id.tv_producing_area, "field 'producing_area'", TextView.class);
    target.goods_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'goods_unit'", TextView.class);
    target.goods_unit_desc = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit_desc, "field 'goods_unit_desc'", TextView.class);
    target.quality_guarantee_period = Utils.findRequiredViewAsType(source, R.id.tv_quality_guarantee_period, "field 'quality_guarantee_period'", TextView.class);
    target.tv_green = Utils.findRequiredViewAsType(source, R.id.tv_green, "field 'tv_green'", TextView.class);
    target.tv_organic = Utils.findRequiredViewAsType(source, R.id.tv_organic, "field 'tv_organic'", TextView.class);
    target.tv_no_pollution = Utils.findRequiredViewAsType(source, R.id.tv_no_pollution, "field 'tv_no_pollution'", TextView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.ll_green = Utils.findRequiredViewAsType(source, R.id.ll_green, "field 'll_green'", LinearLayout.class);
    target.ll_organic = Utils.findRequiredViewAsType(source, R.id.ll_organic, "field 'll_organic'", LinearLayout.class);
    target.ll_no_pollution = Utils.findRequiredViewAsType(source, R.id.ll_no_pollution, "field 'll_no_pollution'", LinearLayout.class);
    // The carousel, RecyclerViews, grid and flow layouts come from third-party or app widget
    // classes; the cast fails if the layout declares a different class for the id.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rv_green = Utils.findRequiredViewAsType(source, R.id.rv_green, "field 'rv_green'", RecyclerView.class);
    target.rv_noPollution = Utils.findRequiredViewAsType(source, R.id.rv_no_pollution, "field 'rv_noPollution'", RecyclerView.class);
    target.rv_organic = Utils.findRequiredViewAsType(source, R.id.rv_organic, "field 'rv_organic'", RecyclerView.class);
    target.rv_check = Utils.findRequiredViewAsType(source, R.id.rv_check, "field 'rv_check'", RecyclerView.class);
    target.gv_recommend = Utils.findRequiredViewAsType(source, R.id.gv_recommend, "field 'gv_recommend'", MyGridView.class);
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    target.tvAddToShoppingcar = Utils.findRequiredViewAsType(source, R.id.tv_add_to_shoppingcar, "field 'tvAddToShoppingcar'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.goodsDetailHeadLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_head_layout, "field 'goodsDetailHeadLayout'", RelativeLayout.class);
    // Two separate TagFlowLayout instances are bound, one per id, so each must exist in the
    // layout.
    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", TagFlowLayout.class);
    target.voucher_flow = Utils.findRequiredViewAsType(source, R.id.voucher_flow, "field 'voucher_flow'", TagFlowLayout.class);
    target.linear_shop_link = Utils.findRequiredViewAsType(source, R.id.linear_shop_link, "field 'linear_shop_link'", LinearLayout.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the field nulling below still
    // reaches the activity.
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's own reference first makes any later unbind call hit the check above
    // and throw instead of repeating the work.
    this.target = null;

    // Every field set in the constructor is nulled here so the activity stops holding the views; a
    // field added to the constructor should also be added to this list.
    target.tvMinShopMoney = null;
    target.detail_add = null;
    target.shopCarView = null;
    target.detail_main = null;
    target.headerView = null;
    target.ic_close = null;
    target.tv_submit = null;
    target.iv_focus = null;
    target.toolbar_title = null;
    target.detail_name = null;
    target.detail_sale = null;
    target.goodsPrice = null;
    target.goodsOriginalPrice = null;
    target.goods_alias = null;
    target.goods_intro = null;
    target.brand = null;
    target.producing_area = null;
    target.goods_unit = null;
    target.goods_unit_desc = null;
    target.quality_guarantee_period = null;
    target.tv_green = null;
    target.tv_organic = null;
    target.tv_no_pollution = null;
    target.tv_check = null;
    target.ll_check = null;
    target.ll_green = null;
    target.ll_organic = null;
    target.ll_no_pollution = null;
    target.banner = null;
    target.rv_green = null;
    target.rv_noPollution = null;
    target.rv_organic = null;
    target.rv_check = null;
    target.gv_recommend = null;
    target.ll_recommend = null;
    target.tvAddToShoppingcar = null;
    target.ivMore = null;
    target.goodsDetailHeadLayout = null;
    target.flow_layout = null;
    target.voucher_flow = null;
    target.linear_shop_link = null;
    target.txt_shop_name = null;
  }
}
