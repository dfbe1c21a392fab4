/*
 * Fills the month, income and spending TextViews of a GoodsMoneyDetailAdapter.TimeHolder from its
 * row view, and unbind clears them again.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class GoodsMoneyDetailAdapter$TimeHolder_ViewBinding implements Unbinder {
  private GoodsMoneyDetailAdapter.TimeHolder target;

  @UiThread
  public GoodsMoneyDetailAdapter$TimeHolder_ViewBinding(GoodsMoneyDetailAdapter.TimeHolder target,
      View source) {
    this.target = target;

    // DetailHolder also binds R.id.txt_time, but each lookup searches only this holder's own row
    // view, so the two row layouts don't interfere.
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_get = Utils.findRequiredViewAsType(source, R.id.txt_get, "field 'txt_get'", TextView.class);
    target.txt_spend = Utils.findRequiredViewAsType(source, R.id.txt_spend, "field 'txt_spend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMoneyDetailAdapter.TimeHolder target = this.target;
    // Throws once an earlier unbind has nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_time = null;
    target.txt_get = null;
    target.txt_spend = null;
  }
}
