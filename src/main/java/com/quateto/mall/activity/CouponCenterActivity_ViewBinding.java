/*
 * Fills CouponCenterActivity's five view fields (tab segment, back icon, title text, title bar,
 * pager) from a root view, defaulting to the window's decor view. unbind clears them again.
 */
package com.quateto.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class CouponCenterActivity_ViewBinding implements Unbinder {
  private CouponCenterActivity target;

  @UiThread
  public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCenterActivity_ViewBinding(CouponCenterActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once when the id is missing or the view is another type,
    // naming the field in the message.
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCenterActivity target = this.target;
    // unbind works only once. target is nulled before the fields, and a second call throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSegment = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.viewPager = null;
  }
}
