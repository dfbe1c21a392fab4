/*
 * Looks up each view of the goods detail layout in source by id and casts it into the
 * GoodsDetailActivity field of the same name. unbind then drops target and sets every one of those
 * fields back to null. Utils.findRequiredViewAsType fails at bind time when an id is missing or
 * its view has another class, so the layout must hold all of these ids with matching types. target
 * is the only state the binder keeps, and it holds the activity from the constructor until unbind.
 */
package com.quateto.mall.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.ShopFooterCarView;
import com.quateto.mall.widget.AddToCarView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Fills GoodsDetailActivity's view fields by id; ButterKnife.bind in onCreate uses it after setFrameContent.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search explicitly; the one-argument constructor passes the decor view here.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    // Kept so that unbind can reach the same activity to clear its fields.
    this.target = target;

    // The quoted string only names the field in the exception message; the assignment is what
    // binds it.
    target.banner_goods = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'banner_goods'", BGABanner.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.linear_shop_link = Utils.findRequiredViewAsType(source, R.id.linear_shop_link, "field 'linear_shop_link'", LinearLayout.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_origin_price = Utils.findRequiredViewAsType(source, R.id.txt_origin_price, "field 'txt_origin_price'", TextView.class);
    target.txt_unit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txt_unit'", TextView.class);
    target.txt_pack = Utils.findRequiredViewAsType(source, R.id.txt_pack, "field 'txt_pack'", TextView.class);
    // Voucher chips and, two lines below, spec chips are TagFlowLayout views, so those ids must be
    // declared with that class in the layout.
    target.flow_layout_voucher = Utils.findRequiredViewAsType(source, R.id.flow_layout_voucher, "field 'flow_layout_voucher'", TagFlowLayout.class);
    target.recycler_certification = Utils.findRequiredViewAsType(source, R.id.recycler_certification, "field 'recycler_certification'", RecyclerView.class);
    target.flow_layout_specs = Utils.findRequiredViewAsType(source, R.id.flow_layout_specs, "field 'flow_layout_specs'", TagFlowLayout.class);
    // add_to_car and shop_footer_view are app widgets and need these exact classes or subclasses
    // in the layout.
    target.add_to_car = Utils.findRequiredViewAsType(source, R.id.add_to_car, "field 'add_to_car'", AddToCarView.class);
    target.linear_certification = Utils.findRequiredViewAsType(source, R.id.linear_certification, "field 'linear_certification'", LinearLayout.class);
    target.txt_alias = Utils.findRequiredViewAsType(source, R.id.txt_alias, "field 'txt_alias'", TextView.class);
    target.txt_intro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txt_intro'", TextView.class);
    target.txt_quantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txt_quantity'", TextView.class);
    target.txt_sale = Utils.findRequiredViewAsType(source, R.id.txt_sale, "field 'txt_sale'", TextView.class);
    target.txt_brand = Utils.findRequiredViewAsType(source, R.id.txt_brand, "field 'txt_brand'", TextView.class);
    target.txt_product = Utils.findRequiredViewAsType(source, R.id.txt_product, "field 'txt_product'", TextView.class);
    target.txt_guarantee = Utils.findRequiredViewAsType(source, R.id.txt_guarantee, "field 'txt_guarantee'", TextView.class);
    // Green, organic and pollution certifications are each bound as a LinearLayout holder plus a
    // RecyclerView list.
    target.linear_green = Utils.findRequiredViewAsType(source, R.id.linear_green, "field 'linear_green'", LinearLayout.class);
    target.recycler_green = Utils.findRequiredViewAsType(source, R.id.recycler_green, "field 'recycler_green'", RecyclerView.class);
    target.linear_organic = Utils.findRequiredViewAsType(source, R.id.linear_organic, "field 'linear_organic'", LinearLayout.class);
    target.recycler_organic = Utils.findRequiredViewAsType(source, R.id.recycler_organic, "field 'recycler_organic'", RecyclerView.class);
    target.linear_pollution = Utils.findRequiredViewAsType(source, R.id.linear_pollution, "field 'linear_pollution'", LinearLayout.class);
    target.recycler_pollution = Utils.findRequiredViewAsType(source, R.id.recycler_pollution, "field 'recycler_pollution'", RecyclerView.class);
    // The recommend list and its linear_recommend holder are bound separately, two lines apart.
    target.recycler_recommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recycler_recommend'", RecyclerView.class);
    target.shop_footer_view = Utils.findRequiredViewAsType(source, R.id.shop_footer_view, "field 'shop_footer_view'", ShopFooterCarView.class);
    target.linear_recommend = Utils.findRequiredViewAsType(source, R.id.linear_recommend, "field 'linear_recommend'", LinearLayout.class);
    target.linear_voucher = Utils.findRequiredViewAsType(source, R.id.linear_voucher, "field 'linear_voucher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Unbinding is one-shot, and a second call throws. Afterwards every bound field is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call stops at the check above.
    this.target = null;

    // Mirrors the constructor field for field, so a field added to or removed from one list must
    // change in the other too.
    target.banner_goods = null;
    target.img_collect = null;
    target.txt_name = null;
    target.linear_shop_link = null;
    target.txt_shop_name = null;
    target.txt_price = null;
    target.txt_origin_price = null;
    target.txt_unit = null;
    target.txt_pack = null;
    target.flow_layout_voucher = null;
    target.recycler_certification = null;
    target.flow_layout_specs = null;
    target.add_to_car = null;
    target.linear_certification = null;
    target.txt_alias = null;
    target.txt_intro = null;
    target.txt_quantity = null;
    target.txt_sale = null;
    target.txt_brand = null;
    target.txt_product = null;
    target.txt_guarantee = null;
    target.linear_green = null;
    target.recycler_green = null;
    target.linear_organic = null;
    target.recycler_organic = null;
    target.linear_pollution = null;
    target.recycler_pollution = null;
    target.recycler_recommend = null;
    target.shop_footer_view = null;
    target.linear_recommend = null;
    target.linear_voucher = null;
  }
}
