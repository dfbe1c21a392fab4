/*
 * Fills NoticeActivity's mTopBar and mList from the view tree by id, and nulls them again on
 * unbind. Both lookups must find a view of the declared type, or construction throws. A second
 * unbind throws because target is already null.
 */
package com.quateto.mall.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the top bar and notice list of NoticeActivity.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // The decor view holds activity_notice's views only after setContentView, which NoticeActivity
    // calls before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    // R.id.list must be a RecyclerView, because NoticeActivity sets a layout manager and adapter
    // on it.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // The null target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
  }
}
