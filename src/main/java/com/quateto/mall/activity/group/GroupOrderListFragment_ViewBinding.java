/*
 * Links the fragment's RecyclerView and refresh layout to its fields by id, and unbind() sets both
 * fields back to null. The constructor needs the inflated view as its source, and unbind() may run
 * only once.
 */
package com.quateto.mall.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GroupOrderListFragment_ViewBinding implements Unbinder {
  private GroupOrderListFragment target;

  @UiThread
  public GroupOrderListFragment_ViewBinding(GroupOrderListFragment target, View source) {
    // Stored so unbind() can find the fragment again. Each lookup below fails if its id is missing
    // or has a different class.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupOrderListFragment target = this.target;
    // Clearing target first makes any repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tkRefresh = null;
  }
}
