/*
 * Fills BluetoothConnectActivity's five view fields by looking up each id under a root view, which
 * is the window's decor view when none is given. unbind nulls those fields again.
 */
package com.quateto.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class BluetoothConnectActivity_ViewBinding implements Unbinder {
  private BluetoothConnectActivity target;

  @UiThread
  public BluetoothConnectActivity_ViewBinding(BluetoothConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothConnectActivity_ViewBinding(BluetoothConnectActivity target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing or the view has another type, and the
    // quoted field name is used in the message.
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
    target.txt_disconnect = Utils.findRequiredViewAsType(source, R.id.txt_disconnect, "field 'txt_disconnect'", TextView.class);
    target.group_searching = Utils.findRequiredViewAsType(source, R.id.group_searching, "field 'group_searching'", Group.class);
    target.recycler_bluetooth = Utils.findRequiredViewAsType(source, R.id.recycler_bluetooth, "field 'recycler_bluetooth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothConnectActivity target = this.target;
    // A second unbind call throws. target is cleared before the fields, so afterwards the binding
    // holds no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_status = null;
    target.txt_search = null;
    target.txt_disconnect = null;
    target.group_searching = null;
    target.recycler_bluetooth = null;
  }
}
