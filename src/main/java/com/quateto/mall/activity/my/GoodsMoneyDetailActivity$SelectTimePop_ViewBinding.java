/*
 * Binds the month picker popup's fields to its inflated content. The constructor finds the cancel
 * and confirm texts, the year and month wheels and a blank area by id in the source view, and
 * unbind clears them again. Binding must happen before the popup's own setup, because that setup
 * attaches listeners and adapters to these fields.
 */
package com.quateto.mall.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.quateto.mall.R;

public class GoodsMoneyDetailActivity$SelectTimePop_ViewBinding implements Unbinder {
  private GoodsMoneyDetailActivity.SelectTimePop target;

  @UiThread
  public GoodsMoneyDetailActivity$SelectTimePop_ViewBinding(GoodsMoneyDetailActivity.SelectTimePop target,
      View source) {
    this.target = target;

    target.txt_cancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    target.txt_sure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'txt_sure'", TextView.class);
    target.wheel_year = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'wheel_year'", WheelView.class);
    target.wheel_month = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'wheel_month'", WheelView.class);
    target.view_blank = Utils.findRequiredView(source, R.id.view_blank, "field 'view_blank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMoneyDetailActivity.SelectTimePop target = this.target;
    // The first call nulls target, so a second unbind throws here instead of silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_cancel = null;
    target.txt_sure = null;
    target.wheel_year = null;
    target.wheel_month = null;
    target.view_blank = null;
  }
}
