/*
 * Assigns ReceiveDeliveryActivity's tab_layout and recycler_delivery from the views with those
 * ids, throwing with the quoted field name if an id is missing or has another view class. unbind
 * sets both fields back to null.
 */
package com.quateto.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

/**
 * Binds the status tabs and delivery list of ReceiveDeliveryActivity.
 */
public class ReceiveDeliveryActivity_ViewBinding implements Unbinder {
  private ReceiveDeliveryActivity target;

  @UiThread
  public ReceiveDeliveryActivity_ViewBinding(ReceiveDeliveryActivity target) {
    // Searches under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveDeliveryActivity_ViewBinding(ReceiveDeliveryActivity target, View source) {
    this.target = target;

    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.recycler_delivery = Utils.findRequiredViewAsType(source, R.id.recycler_delivery, "field 'recycler_delivery'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveDeliveryActivity target = this.target;
    // Only one unbind is allowed; later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.recycler_delivery = null;
  }
}
