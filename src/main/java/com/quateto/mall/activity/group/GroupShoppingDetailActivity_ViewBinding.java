/*
 * Fills GroupShoppingDetailActivity's list and join-group button from views found by id, and
 * unbind() sets both back to null so the activity holds no view after teardown.
 */
package com.quateto.mall.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

/**
 * Binds the list and the join-group button into GroupShoppingDetailActivity's fields.
 */
public class GroupShoppingDetailActivity_ViewBinding implements Unbinder {
  private GroupShoppingDetailActivity target;

  @UiThread
  public GroupShoppingDetailActivity_ViewBinding(GroupShoppingDetailActivity target) {
    // Needs the content view already set, since the search starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupShoppingDetailActivity_ViewBinding(GroupShoppingDetailActivity target, View source) {
    this.target = target;

    // The quoted description appears in the error raised when this id is missing or its view is
    // not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvToGroup = Utils.findRequiredViewAsType(source, R.id.tv_to_group, "field 'tvToGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupShoppingDetailActivity target = this.target;
    // Guards against unbinding twice, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvToGroup = null;
  }
}
