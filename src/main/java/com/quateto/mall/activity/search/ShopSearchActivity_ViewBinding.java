/*
 * Binds each @BindView field of ShopSearchActivity to its view by id, and clears those fields
 * again on unbind. The one-argument constructor looks up views in the activity's whole window, and
 * the two-argument form searches a given root. The required lookups fail at bind time when an id
 * is missing or a view has the wrong type.
 */
package com.quateto.mall.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.ShopCarView;
import com.quateto.mall.widget.MyGridView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // The decor view lets ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target, View source) {
    this.target = target;

    // Each lookup carries its field name, so a missing view or a wrong type is reported against
    // that field.
    target.tvMinShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_min_shop_money, "field 'tvMinShopMoney'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    target.clearHistory = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory'");
    target.searchHistoryGrid = Utils.findRequiredViewAsType(source, R.id.search_history_grid, "field 'searchHistoryGrid'", MyGridView.class);
    target.searchHistoryHotsGrid1 = Utils.findRequiredViewAsType(source, R.id.search_history_hots_grid1, "field 'searchHistoryHotsGrid1'", MyGridView.class);
    target.mSearchHistory = Utils.findRequiredView(source, R.id.search_history, "field 'mSearchHistory'");
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.car_mainfl, "field 'shopCarView'", ShopCarView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.tvMinShopMoney = null;
    target.mTopBar = null;
    target.keyword = null;
    target.clearHistory = null;
    target.searchHistoryGrid = null;
    target.searchHistoryHotsGrid1 = null;
    target.mSearchHistory = null;
    target.mList = null;
    target.tv_submit = null;
    target.shopCarView = null;
    target.rootview = null;
  }
}
