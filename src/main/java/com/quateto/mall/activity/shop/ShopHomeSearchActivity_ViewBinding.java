/*
 * Connects ShopHomeSearchActivity's view fields to its layout. The constructor looks up each
 * required view by id in a source view, which defaults to the window's decor view, and stores it
 * in the matching field. unbind sets those fields to null and drops the target, and a second call
 * throws.
 */
package com.quateto.mall.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.ShopFooterCarView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopHomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null so that a repeated unbind can be detected.
   */
  private ShopHomeSearchActivity target;

  @UiThread
  public ShopHomeSearchActivity_ViewBinding(ShopHomeSearchActivity target) {
    // Uses the decor view so that views are searched in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeSearchActivity_ViewBinding(ShopHomeSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
    target.linear_clear_history = Utils.findRequiredViewAsType(source, R.id.linear_clear_history, "field 'linear_clear_history'", LinearLayout.class);
    target.flow_layout_history = Utils.findRequiredViewAsType(source, R.id.flow_layout_history, "field 'flow_layout_history'", TagFlowLayout.class);
    target.flow_layout_hot = Utils.findRequiredViewAsType(source, R.id.flow_layout_hot, "field 'flow_layout_hot'", TagFlowLayout.class);
    target.linear_search_content = Utils.findRequiredViewAsType(source, R.id.linear_search_content, "field 'linear_search_content'", LinearLayout.class);
    target.recycler_goods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recycler_goods'", RecyclerView.class);
    target.linear_goods = Utils.findRequiredViewAsType(source, R.id.linear_goods, "field 'linear_goods'", LinearLayout.class);
    target.shop_footer_view = Utils.findRequiredViewAsType(source, R.id.shop_footer_view, "field 'shop_footer_view'", ShopFooterCarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeSearchActivity target = this.target;
    // Throws on a second unbind, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_search = null;
    target.txt_search = null;
    target.linear_clear_history = null;
    target.flow_layout_history = null;
    target.flow_layout_hot = null;
    target.linear_search_content = null;
    target.recycler_goods = null;
    target.linear_goods = null;
    target.shop_footer_view = null;
  }
}
