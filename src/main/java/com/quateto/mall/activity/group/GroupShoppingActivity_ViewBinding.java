/*
 * Looks up five views of GroupShoppingActivity by id from a root view and stores them in the
 * activity's fields, and unbind() nulls the same five. Each field assigned in the constructor
 * needs a matching null in unbind(). The target reference is the only state kept.
 */
package com.quateto.mall.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.quateto.mall.R;

/**
 * Binds the title bar, category tabs and pager of GroupShoppingActivity, and clears them in
 * unbind().
 */
public class GroupShoppingActivity_ViewBinding implements Unbinder {
  private GroupShoppingActivity target;

  @UiThread
  public GroupShoppingActivity_ViewBinding(GroupShoppingActivity target) {
    // The decor view covers the whole window, including the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupShoppingActivity_ViewBinding(GroupShoppingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view is not of the
    // given class, so the layout must hold all five ids.
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupShoppingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any repeat call.
    this.target = null;

    target.xTablayout = null;
    target.viewPager = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
  }
}
