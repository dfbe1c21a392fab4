/*
 * Finds the single text view of a month row, stores it on the holder, and clears it on unbind. The
 * lookup fails if the layout lacks the view or it is not a TextView. unbind works only once, and a
 * second call throws.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class LotteryRecordAdapter$MonthRecordViewHolder_ViewBinding implements Unbinder {
  private LotteryRecordAdapter.MonthRecordViewHolder target;

  @UiThread
  public LotteryRecordAdapter$MonthRecordViewHolder_ViewBinding(
      LotteryRecordAdapter.MonthRecordViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryRecordAdapter.MonthRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
