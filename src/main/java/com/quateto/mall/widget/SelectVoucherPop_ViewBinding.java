/*
 * Fills SelectVoucherPop's five view fields from a given view tree and nulls them on unbind;
 * ButterKnife.bind finds this class by the target's class name plus the _ViewBinding suffix. Only
 * the constructor taking an explicit source exists, matching the popup's bind call with its
 * content view.
 */
package com.quateto.mall.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class SelectVoucherPop_ViewBinding implements Unbinder {
  private SelectVoucherPop target;

  @UiThread
  public SelectVoucherPop_ViewBinding(SelectVoucherPop target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class, with a
    // message naming the field; ids and field names differ, so grid_can fills recycler_can.
    target.recycler_can = Utils.findRequiredViewAsType(source, R.id.grid_can, "field 'recycler_can'", RecyclerView.class);
    target.recycler_not_can = Utils.findRequiredViewAsType(source, R.id.grid_not_can, "field 'recycler_not_can'", RecyclerView.class);
    target.txt_can_more = Utils.findRequiredViewAsType(source, R.id.txt_can_more, "field 'txt_can_more'", TextView.class);
    target.txt_not_can_more = Utils.findRequiredViewAsType(source, R.id.txt_not_can_more, "field 'txt_not_can_more'", TextView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVoucherPop target = this.target;
    // target is nulled before the fields, so unbind works once and a second call throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_can = null;
    target.recycler_not_can = null;
    target.txt_can_more = null;
    target.txt_not_can_more = null;
    target.img_close = null;
  }
}
