/*
 * Binds the views of one timeline item to its holder's fields and clears them again: the
 * constructor does every lookup at once, and unbind reverses them once.
 */
package com.quateto.mall.adapter.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

/**
 * HorizontalTimeLineAdapter$SubViewHolder_ViewBinding
 */
public class HorizontalTimeLineAdapter$SubViewHolder_ViewBinding implements Unbinder {
  private HorizontalTimeLineAdapter.SubViewHolder target;

  @UiThread
  public HorizontalTimeLineAdapter$SubViewHolder_ViewBinding(HorizontalTimeLineAdapter.SubViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the inflated
    // layout, and the typed lookups also check the view's class.
    target.mBody = Utils.findRequiredView(source, R.id.body, "field 'mBody'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalTimeLineAdapter.SubViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBody = null;
    target.mTitle = null;
    target.mLine = null;
    target.mPoint = null;
    target.mTime = null;
  }
}
