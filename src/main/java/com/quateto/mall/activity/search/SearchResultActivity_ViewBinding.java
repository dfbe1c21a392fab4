/*
 * Connects the fields of a SearchResultActivity to views found by resource id in its layout, and
 * later releases them. One constructor searches under the window's decor view. The other accepts
 * any root view, and both end in the same lookups. The binding holds the activity until unbind
 * runs. Unbind nulls every bound field and the reference itself, so it may be called only once,
 * and only after a constructor has completed.
 */
package com.quateto.mall.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Implements butterknife's Unbinder, so the owner can drop all these view references through a
 * single interface call.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind uses null here to detect a repeated call.
   */
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the decor view as the search root, which spans the whole window content. The activity's
    // content view must therefore already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Every lookup below is required. If an id is not found under source, butterknife throws an
    // exception that includes the quoted field description, so a missing view fails here instead
    // of later as a null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    // The container and order entries are bound as plain View, so no cast is checked. Their text
    // and image children are cast to the declared widget type and fail on a mismatch.
    target.mGoodsOrderContainer = Utils.findRequiredView(source, R.id.goods_order_container, "field 'mGoodsOrderContainer'");
    target.mGoodsOrderDefault = Utils.findRequiredView(source, R.id.goods_order_default, "field 'mGoodsOrderDefault'");
    target.mGoodsOrderDefaultText = Utils.findRequiredViewAsType(source, R.id.goods_order_default_text, "field 'mGoodsOrderDefaultText'", TextView.class);
    target.mGoodsOrderDefaultImg = Utils.findRequiredViewAsType(source, R.id.goods_order_default_img, "field 'mGoodsOrderDefaultImg'", ImageView.class);
    target.mGoodsOrderSales = Utils.findRequiredView(source, R.id.goods_order_sales, "field 'mGoodsOrderSales'");
    target.mGoodsOrderSalesText = Utils.findRequiredViewAsType(source, R.id.goods_order_sales_text, "field 'mGoodsOrderSalesText'", TextView.class);
    target.mGoodsOrderSalesImg = Utils.findRequiredViewAsType(source, R.id.goods_order_sales_img, "field 'mGoodsOrderSalesImg'", ImageView.class);
    target.mGoodsOrderPrice = Utils.findRequiredView(source, R.id.goods_order_price, "field 'mGoodsOrderPrice'");
    target.mGoodsOrderPriceText = Utils.findRequiredViewAsType(source, R.id.goods_order_price_text, "field 'mGoodsOrderPriceText'", TextView.class);
    target.mGoodsOrderPriceImg = Utils.findRequiredViewAsType(source, R.id.goods_order_price_img, "field 'mGoodsOrderPriceImg'", ImageView.class);
    target.mShopOrderContainer = Utils.findRequiredView(source, R.id.shop_order_container, "field 'mShopOrderContainer'");
    target.mShopOrderDefault = Utils.findRequiredView(source, R.id.shop_order_default, "field 'mShopOrderDefault'");
    target.mShopOrderDefaultText = Utils.findRequiredViewAsType(source, R.id.shop_order_default_text, "field 'mShopOrderDefaultText'", TextView.class);
    target.mShopOrderDefaultImg = Utils.findRequiredViewAsType(source, R.id.shop_order_default_img, "field 'mShopOrderDefaultImg'", ImageView.class);
    target.mShopOrderSales = Utils.findRequiredView(source, R.id.shop_order_sales, "field 'mShopOrderSales'");
    target.mShopOrderSalesText = Utils.findRequiredViewAsType(source, R.id.shop_order_sales_text, "field 'mShopOrderSalesText'", TextView.class);
    target.mShopOrderSalesImg = Utils.findRequiredViewAsType(source, R.id.shop_order_sales_img, "field 'mShopOrderSalesImg'", ImageView.class);
    target.mShopOrderDistance = Utils.findRequiredView(source, R.id.shop_order_distance, "field 'mShopOrderDistance'");
    target.mShopOrderDistanceText = Utils.findRequiredViewAsType(source, R.id.shop_order_distance_text, "field 'mShopOrderDistanceText'", TextView.class);
    target.mShopOrderDistanceImg = Utils.findRequiredViewAsType(source, R.id.shop_order_distance_img, "field 'mShopOrderDistanceImg'", ImageView.class);
    // The drawer and its navigation panel are looked up under the same root as the list, so the
    // drawer layout must lie inside source.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", LinearLayout.class);
    target.shopScreen = Utils.findRequiredViewAsType(source, R.id.tv_shop_screen, "field 'shopScreen'", TextView.class);
    target.goodsScreen = Utils.findRequiredViewAsType(source, R.id.tv_goods_screen, "field 'goodsScreen'", TextView.class);
    // Both icon fields are cast to TextView, so their layout elements must be TextView or a
    // subclass of it.
    target.iconShopScreen = Utils.findRequiredViewAsType(source, R.id.icon_shop_screen, "field 'iconShopScreen'", TextView.class);
    target.iconGoodsScreen = Utils.findRequiredViewAsType(source, R.id.icon_goods_screen, "field 'iconGoodsScreen'", TextView.class);
    target.relative_num = Utils.findRequiredViewAsType(source, R.id.relative_num, "field 'relative_num'", RelativeLayout.class);
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version, or these fields
   * stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity even though the nulling
    // below works through the local copy.
    this.target = null;

    // Nulling each field lets the views be collected while the activity object lives on. Any code
    // that reads these fields after unbind sees null.
    target.mTopBar = null;
    target.mList = null;
    target.mGoodsOrderContainer = null;
    target.mGoodsOrderDefault = null;
    target.mGoodsOrderDefaultText = null;
    target.mGoodsOrderDefaultImg = null;
    target.mGoodsOrderSales = null;
    target.mGoodsOrderSalesText = null;
    target.mGoodsOrderSalesImg = null;
    target.mGoodsOrderPrice = null;
    target.mGoodsOrderPriceText = null;
    target.mGoodsOrderPriceImg = null;
    target.mShopOrderContainer = null;
    target.mShopOrderDefault = null;
    target.mShopOrderDefaultText = null;
    target.mShopOrderDefaultImg = null;
    target.mShopOrderSales = null;
    target.mShopOrderSalesText = null;
    target.mShopOrderSalesImg = null;
    target.mShopOrderDistance = null;
    target.mShopOrderDistanceText = null;
    target.mShopOrderDistanceImg = null;
    target.drawer = null;
    target.navigationView = null;
    target.shopScreen = null;
    target.goodsScreen = null;
    target.iconShopScreen = null;
    target.iconGoodsScreen = null;
    target.relative_num = null;
    // This is the last of the fields bound in the constructor. A field added there must also be
    // nulled here, or its view stays referenced after unbind.
    target.txt_num = null;
  }
}
