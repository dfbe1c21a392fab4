/*
 * Sets the four view fields of NoticeDetailActivity from a view tree by id and nulls them on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument one
 * searches the given root. Each lookup must find a view of the declared type or it throws, so a
 * layout missing title, time or content fails at bind time.
 */
package com.quateto.mall.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the top bar, title, time and content of NoticeDetailActivity.
 */
public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Called from ButterKnife.bind after setContentView, so the decor view already holds
    // activity_notice_detail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // A missing or mistyped id throws IllegalStateException here rather than leaving a null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    // mContent is bound as a TextView because the activity sets rendered HTML on it.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, NoticeDetailActivity's view fields are null and must not be used.
    target.mTopBar = null;
    target.mTitle = null;
    target.mTime = null;
    target.mContent = null;
  }
}
