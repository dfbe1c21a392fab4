/*
 * Finds the prize name, time and status text views of a lottery record row and stores them on the
 * holder. Each lookup fails at construction if its view is missing or of another type.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class LotteryRecordAdapter$NormalRecordViewHolder_ViewBinding implements Unbinder {
  private LotteryRecordAdapter.NormalRecordViewHolder target;

  @UiThread
  public LotteryRecordAdapter$NormalRecordViewHolder_ViewBinding(
      LotteryRecordAdapter.NormalRecordViewHolder target, View source) {
    this.target = target;

    target.txt_prize_name = Utils.findRequiredViewAsType(source, R.id.txt_prize_name, "field 'txt_prize_name'", TextView.class);
    target.txt_prize_time = Utils.findRequiredViewAsType(source, R.id.txt_prize_time, "field 'txt_prize_time'", TextView.class);
    target.txt_prize_status = Utils.findRequiredViewAsType(source, R.id.txt_prize_status, "field 'txt_prize_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryRecordAdapter.NormalRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind throw at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.txt_prize_name = null;
    target.txt_prize_time = null;
    target.txt_prize_status = null;
  }
}
