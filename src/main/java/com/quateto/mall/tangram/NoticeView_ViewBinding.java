/*
 * Connects a NoticeView to its ViewFlipper, icon label and "more" label. The constructor finds
 * each by resource id in the source view and assigns it to the target's field. unbind clears those
 * fields and the stored target. With the one-argument constructor the target is searched as its
 * own source.
 */
package com.quateto.mall.tangram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class NoticeView_ViewBinding implements Unbinder {
  private NoticeView target;

  @UiThread
  public NoticeView_ViewBinding(NoticeView target) {
    this(target, target);
  }

  @UiThread
  public NoticeView_ViewBinding(NoticeView target, View source) {
    this.target = target;

    target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice_vf, "field 'mNotice'", ViewFlipper.class);
    target.tv_notice_icon = Utils.findRequiredViewAsType(source, R.id.tv_notice_icon, "field 'tv_notice_icon'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeView target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotice = null;
    target.tv_notice_icon = null;
    target.more = null;
  }
}
