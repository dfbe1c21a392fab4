/*
 * ButterKnife view binding for ActivityFragment. The constructor looks up the two RecyclerViews
 * and two TextViews by id inside source and stores them in the fragment's fields, and unbind sets
 * those fields back to null.
 */
package com.quateto.mall.activity.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  @UiThread
  public ActivityFragment_ViewBinding(ActivityFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has a
    // different type.
    target.recycler_can = Utils.findRequiredViewAsType(source, R.id.grid_can, "field 'recycler_can'", RecyclerView.class);
    target.recycler_not_can = Utils.findRequiredViewAsType(source, R.id.grid_not_can, "field 'recycler_not_can'", RecyclerView.class);
    target.txt_can_more = Utils.findRequiredViewAsType(source, R.id.txt_can_more, "field 'txt_can_more'", TextView.class);
    target.txt_not_can_more = Utils.findRequiredViewAsType(source, R.id.txt_not_can_more, "field 'txt_not_can_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    // A second unbind call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_can = null;
    target.recycler_not_can = null;
    target.txt_can_more = null;
    target.txt_not_can_more = null;
  }
}
