/*
 * Binds SearchActivity's annotated view fields to views found by id, and sets them back to null on
 * unbind.
 */
package com.quateto.mall.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the string names the
    // field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    target.mSearchShopContainer = Utils.findRequiredView(source, R.id.search_shop_container, "field 'mSearchShopContainer'");
    target.mSearchShopTitle = Utils.findRequiredViewAsType(source, R.id.search_shop_title, "field 'mSearchShopTitle'", TextView.class);
    target.clearHistory = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory'");
    target.flow_layout_history = Utils.findRequiredViewAsType(source, R.id.flow_layout_history, "field 'flow_layout_history'", TagFlowLayout.class);
    target.flow_layout_goods = Utils.findRequiredViewAsType(source, R.id.flow_layout_goods, "field 'flow_layout_goods'", TagFlowLayout.class);
    target.flow_layout_shop = Utils.findRequiredViewAsType(source, R.id.flow_layout_shop, "field 'flow_layout_shop'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.keyword = null;
    target.mSearchShopContainer = null;
    target.mSearchShopTitle = null;
    target.clearHistory = null;
    target.flow_layout_history = null;
    target.flow_layout_goods = null;
    target.flow_layout_shop = null;
  }
}
