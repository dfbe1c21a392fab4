/*
 * Binds NewShopActivity's top bar and RecyclerView by id and nulls them again in unbind. Both
 * lookups throw if their view is missing or of the wrong class, and a second unbind throws because
 * the stored target has already been cleared.
 */
package com.quateto.mall.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class NewShopActivity_ViewBinding implements Unbinder {
  private NewShopActivity target;

  @UiThread
  public NewShopActivity_ViewBinding(NewShopActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShopActivity_ViewBinding(NewShopActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.shopList = Utils.findRequiredViewAsType(source, R.id.list, "field 'shopList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShopActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.shopList = null;
  }
}
