/*
 * Binds the top bar, tab segment and content pager that TabListActivity.initTabPage uses.
 * initTabPage calls ButterKnife.bind right after setContentView, so these views come from
 * activity_default_tab_page. Subclasses get the fields through this one binding.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class TabListActivity_ViewBinding implements Unbinder {
  private TabListActivity target;

  @UiThread
  public TabListActivity_ViewBinding(TabListActivity target) {
    // The decor view search only finds these ids after the tab layout has been set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabListActivity_ViewBinding(TabListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here. initTabPage dereferences all three fields at
    // once, so a null field would fail there anyway.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    // mTabSegment is later connected to mContentViewPager, so both must come from the same layout.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabListActivity target = this.target;
    // Only the first unbind succeeds; a second one throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are protected and visible to subclasses, which must not use them after this
    // point.
    target.mTopBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
