/*
 * Assigns LotteryRecordActivity's record list and go-lottery text from views found by id, and
 * unbind() nulls both fields after the first call only.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

/**
 * Binds the record list and the go-lottery button into LotteryRecordActivity's fields.
 */
public class LotteryRecordActivity_ViewBinding implements Unbinder {
  private LotteryRecordActivity target;

  @UiThread
  public LotteryRecordActivity_ViewBinding(LotteryRecordActivity target) {
    // Binds against the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryRecordActivity_ViewBinding(LotteryRecordActivity target, View source) {
    this.target = target;

    // The recyclerView field is bound to the recycler id, and the lookup throws if that view is
    // missing or not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.txt_go_lottery = Utils.findRequiredViewAsType(source, R.id.txt_go_lottery, "field 'txt_go_lottery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind() throws above.
    this.target = null;

    target.recyclerView = null;
    target.txt_go_lottery = null;
  }
}
