/*
 * Binds the freight-coupon screen's header, list and two action buttons to its fields, looking
 * each up by id under a root view. unbind nulls them again. Any missing id or wrong view type
 * throws during construction, and the message names the field.
 */
package com.quateto.mall.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class FreightTicketActivity_ViewBinding implements Unbinder {
  private FreightTicketActivity target;

  @UiThread
  public FreightTicketActivity_ViewBinding(FreightTicketActivity target) {
    // The decor view is the root, so every id in the layout set by the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreightTicketActivity_ViewBinding(FreightTicketActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEnsuer = Utils.findRequiredViewAsType(source, R.id.tv_ensuer, "field 'tvEnsuer'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightTicketActivity target = this.target;
    // The target is cleared before the fields are, so a repeat unbind fails fast instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.tvEnsuer = null;
    target.tvCancel = null;
  }
}
