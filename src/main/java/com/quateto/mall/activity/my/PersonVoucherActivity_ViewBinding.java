/*
 * Binds the five view fields PersonVoucherActivity uses: the title-bar parts, the tab segment and
 * the view pager. The one-argument constructor searches the window's decor view, and the other
 * searches the root it is given. unbind nulls every field and throws if it is called a second
 * time.
 */
package com.quateto.mall.activity.my;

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

public class PersonVoucherActivity_ViewBinding implements Unbinder {
  private PersonVoucherActivity target;

  @UiThread
  public PersonVoucherActivity_ViewBinding(PersonVoucherActivity target) {
    // The activity must have set its content view first, because the lookup runs on the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonVoucherActivity_ViewBinding(PersonVoucherActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the layout or
    // the view has a different type.
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    target.tabSegment = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.viewPager = null;
  }
}
