/*
 * Binds the activity's list and filter bar fields to views found in its window. The one-argument
 * constructor uses the window's decor view as the search root, so it only works after the content
 * layout has been set. unbind nulls both fields and throws if called twice.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class GoodsMoneyDetailActivity_ViewBinding implements Unbinder {
  private GoodsMoneyDetailActivity target;

  @UiThread
  public GoodsMoneyDetailActivity_ViewBinding(GoodsMoneyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsMoneyDetailActivity_ViewBinding(GoodsMoneyDetailActivity target, View source) {
    this.target = target;

    // Both lookups are required; a missing id fails here with an exception that names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.linear_filter = Utils.findRequiredViewAsType(source, R.id.linear_filter, "field 'linear_filter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMoneyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linear_filter = null;
  }
}
